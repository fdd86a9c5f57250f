"""Usage: python3 /work/tools/ready.py WORKTREE  (after one `mvn -B -o generate-sources` there).
Compiles src/main/java + stubs + src/unbuilt/java to a fixpoint with kotlinc+javac and lists the unbuilt files that
now compile. Compiler outputs per round: /tmp/ready-NAME/kout*, jout*."""
import os,re,subprocess,sys,glob,shutil
base=os.path.abspath(sys.argv[1]); src=base+'/src/main/java'; ub=base+'/src/unbuilt/java'
T='/tmp/ready-'+os.path.basename(base)
M=os.path.expanduser('~/.m2/repository')
def jar(pat): 
    r=sorted(glob.glob(M+pat)); return r[-1]
kc=':'.join([jar('/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.4.21/*.jar'),jar('/org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar'),
  jar('/org/jetbrains/kotlin/kotlin-script-runtime/2.4.21/*.jar'),jar('/org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar'),
  jar('/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.4.21/*.jar'),jar('/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.*/kotlinx-coroutines-core-jvm-*.jar')]+glob.glob(M+'/org/jetbrains/intellij/deps/trove4j/*/*.jar')+[jar('/org/jetbrains/annotations/13.0/*.jar')])
cp=[p for p in open(base+'/target/cp-test.txt').read().split(':') if p.endswith('.jar')]
CP=':'.join([base+'/target/classes']+cp)
extra=[os.path.join(r,f) for r,_,fs in os.walk(base+'/stubs') for f in fs if f.endswith(('.java','.kt'))]
files=set()
for root,_,fs in list(os.walk(src))+list(os.walk(ub)):
    for f in fs:
        if f.endswith(('.java','.kt')) and not re.search(r'\.\d\.java$',f): files.add(os.path.join(root,f))
files.discard(ub+'/com/vallenix/fileexplorer/page/UsbGridViewPage.java')
errs_re=re.compile(r'^([^\s:]+\.(?:java|kt)):(\d+)(?::\d+)?: error',re.M)
def kotlin(fs):
    kt=[f for f in fs if f.endswith('.kt')]
    if not kt: return set(),''
    shutil.rmtree(T+'/k',ignore_errors=True)
    java=[f for f in fs if f.endswith('.java')]
    open(T+'/kargs','w').write('\n'.join(['-d',T+'/k','-cp',CP,'-jvm-target','17','-no-stdlib','-no-reflect','-Xmulti-platform' if False else '-nowarn']+kt+java))
    r=subprocess.run(['java','-Xmx2500m','-cp',kc,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','@'+T+'/kargs'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    bad={m.group(1) for m in re.finditer(r'^e: file://(/[^:]+\.kt):',out,re.M)}
    bad|={os.path.abspath(m.group(1)) for m in errs_re.finditer(out) if m.group(1).endswith('.kt')}
    if r.returncode and not bad: print(out[-3000:]); sys.exit(1)
    return bad,out
def javac(fs):
    java=[f for f in fs if f.endswith('.java')]
    shutil.rmtree(T+'/j',ignore_errors=True); os.makedirs(T+'/j')
    open(T+'/jargs','w').write('\n'.join(['-d',T+'/j','-cp',CP+':'+T+'/k:'+M+'/org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar','-nowarn','--release','17','-Xmaxerrs','100000','-XDshould-stop.ifError=FLOW','-proc:none','-implicit:none','-encoding','UTF-8']+java))
    r=subprocess.run(['javac','-J-Xmx2500m','@'+T+'/jargs'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    bad={os.path.abspath(m.group(1)) for m in errs_re.finditer(out)}
    if r.returncode and not bad: print(out[-3000:]); sys.exit(1)
    return bad,out
os.makedirs(T,exist_ok=True); open(T+'/all.txt','w').write('\n'.join(files))
rnd=0
while True:
    rnd+=1
    for f in extra: pass
    bk,ko=kotlin(files|set(extra))
    bk-=set(extra)
    open(T+'/kout%d'%rnd,'w').write(ko)
    files-=bk
    bj,jo=javac(files|set(extra))
    open(T+'/jout%d'%rnd,'w').write(jo)
    ex=[b for b in bj if b in extra]
    bj-=set(extra)
    files-=bj
    print('round',rnd,'kotlin bad',len(bk),'java bad',len(bj),'left',len(files),'stub errors',len(ex),flush=True)
    if not bk and not bj: break
open(T+'/good.txt','w').write('\n'.join(sorted(files)))
lost=[f for f in files if False]
print('unbuilt files that compile now (git mv them into src/main/java):')
for f in sorted(files):
    if f.startswith(ub): print('  '+os.path.relpath(f,base))
for f in sorted(set(open(T+'/all.txt').read().split())-files):
    if f.startswith(src): print('  BROKEN main file: '+os.path.relpath(f,base))
