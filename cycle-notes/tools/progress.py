import re,collections
sl={}
for l in open('/work/cycle/slices.tsv'):
    if l.startswith('#'): continue
    a,b,c=l.rstrip('\n').split('\t'); sl[b]=(int(a),int(c))
s=open('/tmp/errs-wt-cycle/summary').read()
now=collections.Counter(); start=collections.Counter(); other=0
for f,(a,c) in sl.items(): start[a]+=c
for m in re.finditer(r'^\s*(\d+) (src/\S+)',s,re.M):
    if m.group(2) in sl: now[sl[m.group(2)][0]]+=int(m.group(1))
    else: other+=int(m.group(1)); print('outside slices:',m.group(2),m.group(1))
k=open('/tmp/errs-wt-cycle/kout').read()
for m in re.finditer(r'^(src/\S+\.kt):\d+:\d+: error',k,re.M):
    if m.group(1) in sl: now[sl[m.group(1)][0]]+=1
for i in sorted(start): print(i,start[i],"->",now[i])
print('total',sum(start.values()),'->',sum(now.values())+other)
