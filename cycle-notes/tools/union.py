"""Resolve git conflict blocks in the given files by keeping both sides (ours, then theirs' lines not in ours)."""
import sys,re
for p in sys.argv[1:]:
    out=[];state=0;ours=[];theirs=[]
    for l in open(p).read().split('\n'):
        if l.startswith('<<<<<<< '): state=1; ours=[]; theirs=[]; continue
        if state==1 and l.startswith('|||||||'): state=3; continue
        if state in(1,3) and l.startswith('======='): state=2; continue
        if state==2 and l.startswith('>>>>>>> '):
            out+=ours+theirs; state=0; continue
        if state==1: ours.append(l)
        elif state==2: theirs.append(l)
        elif state==3: pass
        else: out.append(l)
    open(p,'w').write('\n'.join(out))
