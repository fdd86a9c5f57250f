"""Usage: python3 /work/tools/errs.py WORKTREE [--kt] [FILE ...]
Needs one `mvn -B -o generate-sources` in WORKTREE first (target/classes with AAR classes + R, target/cp-test.txt).
--kt  recompile the Kotlin files (all .kt of src/main/java + stubs, Java read for symbols); otherwise the last Kotlin
      output is reused (first run always compiles Kotlin). Kotlin files with errors are left out of the output.
FILEs (paths relative to WORKTREE, or none = every .java of src/main/java + stubs): javac attributes these, reading the
rest from the source path. Outputs in /tmp/errs-NAME/: kout (Kotlin messages), jout (javac messages), summary."""
import os,re,subprocess,sys,glob,shutil,collections,fcntl,time
args=sys.argv[1:]; base=os.path.abspath(args.pop(0)); kt='--kt' in args; args=[a for a in args if a!='--kt']
T='/tmp/errs-'+os.path.basename(base); os.makedirs(T,exist_ok=True)
M=os.path.expanduser('~/.m2/repository')
def jar(pat): return sorted(glob.glob(M+pat))[-1]
kc=':'.join([jar('/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.4.21/*.jar'),jar('/org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar'),
  jar('/org/jetbrains/kotlin/kotlin-script-runtime/2.4.21/*.jar'),jar('/org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar'),
  jar('/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.4.21/*.jar'),jar('/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.*/kotlinx-coroutines-core-jvm-*.jar')]+glob.glob(M+'/org/jetbrains/intellij/deps/trove4j/*/*.jar')+[jar('/org/jetbrains/annotations/13.0/*.jar')])
cp=[p for p in open(base+'/target/cp-test.txt').read().split(':') if p.endswith('.jar')]
CP=':'.join([base+'/target/classes']+cp)
roots=[base+'/src/main/java',base+'/stubs']
allsrc=[os.path.join(r,f) for d in roots for r,_,fs in os.walk(d) for f in fs if f.endswith(('.java','.kt'))]
def slot():  # at most 3 compilers at once on this machine
    while True:
        for i in range(3):
            fh=open('/tmp/errs-slot%d.lock'%i,'w')
            try: fcntl.flock(fh,fcntl.LOCK_EX|fcntl.LOCK_NB); return fh
            except OSError: fh.close()
        time.sleep(5)
lock=slot()
if kt or not os.path.isdir(T+'/k'):
    kts=[f for f in allsrc if f.endswith('.kt')]; java=[f for f in allsrc if f.endswith('.java')]; out=''
    for rnd in range(4):
        shutil.rmtree(T+'/k',ignore_errors=True)
        open(T+'/kargs','w').write('\n'.join(['-d',T+'/k','-cp',CP,'-jvm-target','17','-no-stdlib','-no-reflect','-nowarn']+kts+java))
        r=subprocess.run(['java','-Xmx2500m','-cp',kc,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','@'+T+'/kargs'],capture_output=True,text=True)
        o=r.stdout+r.stderr; out+=o
        bad={os.path.abspath(os.path.join(base,m.group(1))) for m in re.finditer(r'^(\S+\.kt):\d+:\d+: error',o,re.M)}
        bad|={m.group(1) for m in re.finditer(r'^e: file://(/\S+\.kt):',o,re.M)}
        if not r.returncode: break
        if not bad: print(o[-2000:]); break
        kts=[f for f in kts if f not in bad]
    open(T+'/kout','w').write(out)
    print('Kotlin: %d .kt compiled, messages in %s/kout'%(len(kts),T))
files=[os.path.join(base,a) for a in args] or [f for f in allsrc if f.endswith('.java')]
shutil.rmtree(T+'/j',ignore_errors=True); os.makedirs(T+'/j')
open(T+'/jargs','w').write('\n'.join(['-d',T+'/j','-cp',CP+':'+T+'/k:'+jar('/org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar'),
  '-sourcepath',':'.join(roots),'-Xprefer:source','-implicit:none','-nowarn','--release','17','-Xmaxerrs','100000','-proc:none','-encoding','UTF-8']+files))
r=subprocess.run(['javac','-J-Xmx2g','@'+T+'/jargs'],capture_output=True,text=True); lock.close()
o=r.stdout+r.stderr; open(T+'/jout','w').write(o)
per=collections.Counter(os.path.relpath(m.group(1),base) for m in re.finditer(r'^(\S+\.java):\d+: error',o,re.M))
sym=collections.Counter(m.group(1) for m in re.finditer(r'symbol:\s+class\s+(\S+)',o))
s=['javac errors: %d in %d files (messages: %s/jout)'%(sum(per.values()),len(per),T)]+['%6d %s'%(v,k) for k,v in per.most_common()]
s+=['','missing classes (uses):']+['%6d %s'%(v,k) for k,v in sym.most_common(300)]
open(T+'/summary','w').write('\n'.join(s)+'\n'); print('\n'.join(s[:40]))
