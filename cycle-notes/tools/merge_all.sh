cd /work/wt-cycle
for b in c22 c23 c24 c25; do
  git merge --no-edit -q $b 2>&1 | grep CONFLICT
  for f in $(git diff --name-only --diff-filter=U); do if [ $f = pom.xml ]; then python3 /work/tools/union.py $f; else echo "CONFLICT $f: took $b side"; git checkout --theirs $f; fi; git add $f; done
  git diff --cached --quiet || git commit -qm "Merge $b"
done
python3 -c "import xml.dom.minidom as m;m.parse('pom.xml');print('pom ok')"
mvn -B -q generate-sources 2>&1 | tail -2
python3 /work/tools/errs.py /work/wt-cycle --kt | head -2; python3 /work/tools/progress.py | tail -9
