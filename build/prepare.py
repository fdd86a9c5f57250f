#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): puts the classes of every AAR on the class path,
links the app's resources with the AARs' resources through Debian's aapt 1 and compiles the R classes.

AAR resources are rewritten so that aapt 1 (framework API 29) links them; see GUIDE "Build facts".
Usage: prepare.py BASEDIR FRAMEWORK_APK
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

base, framework = sys.argv[1], sys.argv[2]
T = os.path.join(base, 'target')
APP_PKG = 'com.caldevia.file.manager'
EXTRA_PKGS = ['com.github.solvolix', 'com.rennenia.editor.v2', 'com.github.talroro', 'com.misadex.module',
              'com.vallenix.fileexplorer']
API = 29


def read_cp(name):
    p = os.path.join(T, name)
    return [x for x in open(p).read().strip().split(os.pathsep) if x] if os.path.exists(p) else []


def unpack_aar(aar):
    d = os.path.join(T, 'aar', os.path.basename(aar)[:-4])
    if not os.path.exists(os.path.join(d, '.done')):
        shutil.rmtree(d, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(d)
        open(os.path.join(d, '.done'), 'w').close()
    return d


def copy_classes(aar_dir, out):
    services = {}
    jars = [os.path.join(aar_dir, 'classes.jar')] + glob.glob(os.path.join(aar_dir, 'libs', '*.jar'))
    for j in jars:
        if not os.path.exists(j):
            continue
        with zipfile.ZipFile(j) as z:
            for n in z.namelist():
                if n.endswith('/') or n.upper().startswith('META-INF/MANIFEST') or n.endswith(('.SF', '.RSA', '.DSA')):
                    continue
                data = z.read(n)
                if n.startswith('META-INF/services/'):
                    services.setdefault(n, []).append(data)
                    continue
                dst = os.path.join(out, n)
                if n.endswith('.kotlin_module') and os.path.exists(dst) and open(dst, 'rb').read() != data:
                    # Two libraries' modules of one name (material-dialogs' and androidx's core): keep both.
                    dst = os.path.join(out, 'META-INF', os.path.basename(aar_dir) + '-' + os.path.basename(n))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                with open(dst, 'wb') as f:
                    f.write(data)
    return services


def write_services(services, out):
    for n, parts in services.items():
        dst = os.path.join(out, n)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        old = open(dst, 'rb').read() if os.path.exists(dst) else b''
        lines = []
        for chunk in [old] + parts:
            for l in chunk.decode().splitlines():
                if l.strip() and l not in lines:
                    lines.append(l)
        open(dst, 'w').write('\n'.join(lines) + '\n')


def framework_attrs():
    cache = os.path.join(T, 'framework-attrs.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+): flags=0x4', out)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


VQ = re.compile(r'-v(\d+)$')
PLACEHOLDER = {'color': '<color name="{n}">#00000000</color>', 'dimen': '<dimen name="{n}">0dp</dimen>',
               'bool': '<bool name="{n}">false</bool>', 'integer': '<integer name="{n}">0</integer>',
               'string': '<string name="{n}"></string>', 'style': '<style name="{n}"/>',
               'drawable': '<drawable name="{n}">#00000000</drawable>'}


def value_names(xml):
    res = []
    for m in re.finditer(r'<(\w[\w-]*)\s+([^>]*?)name="([^"]+)"', xml):
        tag, attrs, name = m.groups()
        if tag in ('attr', 'enum', 'flag', 'declare-styleable', 'public', 'macro', 'eat-comment'):
            continue
        if tag == 'item':
            t = re.search(r'type="(\w+)"', attrs)
            if not t:
                continue
            tag = t.group(1)
        res.append((tag.replace('-array', '').replace('string', 'string') if tag not in ('string-array', 'integer-array') else 'array', name))
    return res


def rewrite_res(src, dst, fw, macros):
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    kept, dropped = {}, {}
    for folder in sorted(os.listdir(src)):
        m = VQ.search(folder)
        target = dropped if m and int(m.group(1)) > API else kept
        target[folder] = os.path.join(src, folder)
    have = set()
    for folder, path in kept.items():
        typ = folder.split('-')[0]
        for f in os.listdir(path):
            if typ == 'values':
                have.update(value_names(open(os.path.join(path, f), encoding='utf-8').read()))
            else:
                have.add((typ, f.split('.')[0]))
    missing = {}
    for folder, path in dropped.items():
        typ = folder.split('-')[0]
        for f in os.listdir(path):
            if typ == 'values':
                names = value_names(open(os.path.join(path, f), encoding='utf-8').read())
            else:
                names = [(typ, f.split('.')[0])]
            for t, n in names:
                if (t, n) not in have:
                    missing[(t, n)] = 1
    for folder, path in kept.items():
        out = os.path.join(dst, folder)
        os.makedirs(out)
        isval = folder.startswith('values')
        for f in os.listdir(path):
            p = os.path.join(path, f)
            if not f.endswith('.xml'):
                shutil.copy(p, out)
                continue
            s = open(p, encoding='utf-8').read()
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), '@null'), s)
            if isval:
                s = re.sub(r'<macro\b[^>]*>.*?</macro>', '', s, flags=re.S)
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', s)

                def styleable(m):
                    body = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="android:(\w+)"(?:\s+format="[^"]*")?', r'<attr name="android:\1"', m.group(0))
                    return re.sub(r'<attr name="android:(\w+)"\s*/>', lambda a: a.group(0) if a.group(1) in fw else
                                  '<attr name="android_%s" format="reference|string|float|integer|boolean|color|dimension|fraction"/>' % a.group(1), body)
                s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, s, flags=re.S)
                s = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>\s*',
                           lambda m: m.group(0) if m.group(1) in fw else '', s, flags=re.S)
                s = re.sub(r'<item name="android:(\w+)"[^>]*/>\s*', lambda m: m.group(0) if m.group(1) in fw else '', s)
            else:
                s = s.replace('"@id/', '"@+id/')
                s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in fw else '', s)
            open(os.path.join(out, f), 'w', encoding='utf-8').write(s)
    if missing:
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        lines = [PLACEHOLDER.get(t, '<item type="%s" name="{n}">@null</item>' % t).format(n=n) for t, n in missing]
        open(os.path.join(dst, 'values', 'zz_placeholders.xml'), 'w').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')


def parse_r(path):
    s = open(path).read()
    vals = {}
    for cm in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', s, re.S):
        typ, body = cm.groups()
        for m in re.finditer(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', body):
            vals[(typ, m.group(1))] = m.group(2)
        for m in re.finditer(r'public static final int\[\] (\w+)\s*=\s*\{(.*?)\};', body, re.S):
            vals[(typ, m.group(1))] = '{' + ' '.join(m.group(2).split()) + '}'
    return vals


def write_lib_r(pkg, rtxts, vals, out):
    types = {}
    seen = set()
    for line in (l for rtxt in rtxts for l in open(rtxt)):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, typ, name, val = parts
        if (typ, name) in seen:
            continue
        seen.add((typ, name))
        v = vals.get((typ, name))
        if v is None:
            v = '{' + val.strip()[1:-1].strip() + '}' if kind == 'int[]' else val.strip()
        types.setdefault(typ, []).append('    public static final %s %s = %s;' % ('int[]' if kind == 'int[]' else 'int', name, v))
    src = 'package %s;\n\npublic final class R {\n' % pkg
    for typ, fields in types.items():
        src += '  public static final class %s {\n%s\n  }\n' % (typ, '\n'.join(fields))
    src += '}\n'
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write(src)


def main():
    classes = os.path.join(T, 'classes')
    test_classes = os.path.join(T, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    main_aars = [p for p in read_cp('cp-main.txt') if p.endswith('.aar')]
    test_aars = [p for p in read_cp('cp-test.txt') if p.endswith('.aar') and p not in main_aars]
    stamp = os.path.join(T, 'prepare.stamp')
    res_dir = os.path.join(base, 'src', 'main', 'res')
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    inputs = [manifest, os.path.join(T, 'cp-main.txt'), os.path.join(T, 'cp-test.txt'), __file__]
    for root, _, files in os.walk(res_dir):
        inputs += [os.path.join(root, f) for f in files]
    key = hashlib.sha1(repr(sorted((p, os.path.getmtime(p)) for p in inputs if os.path.exists(p))).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(os.path.join(classes, *APP_PKG.split('.'), 'R.class')):
        print('prepare: up to date')
        return
    for aars, out in ((main_aars, classes), (test_aars, test_classes)):
        services = {}
        for aar in aars:
            for n, parts in copy_classes(unpack_aar(aar), out).items():
                services.setdefault(n, []).extend(parts)
        write_services(services, out)

    fw = framework_attrs()
    libs = []
    macros = {}
    for aar in main_aars:
        d = unpack_aar(aar)
        for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2)
    for aar in main_aars:
        d = unpack_aar(aar)
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
        res = None
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            res = os.path.join(T, 'aar-res', os.path.basename(d))
            rewrite_res(os.path.join(d, 'res'), res, fw, macros)
        libs.append((pkg, res, os.path.join(d, 'R.txt')))

    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, '-I', framework,
           '-J', gen, '-F', os.path.join(T, 'resources.ap_'), '--extra-packages', ':'.join(EXTRA_PKGS)]
    if os.path.isdir(res_dir):
        cmd += ['-S', res_dir]
    for _, res, _ in libs:
        if res:
            cmd += ['-S', res]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    vals = parse_r(os.path.join(gen, *APP_PKG.split('.'), 'R.java'))
    done = set([APP_PKG] + EXTRA_PKGS)
    for pkg, _, rtxt in libs:
        if pkg not in done and os.path.exists(rtxt):
            # Several versions of one library (lifecycle-viewmodel 2.0.0 and -android 2.11.1) share a package.
            write_lib_r(pkg, [t for p, _, t in libs if p == pkg and os.path.exists(t)], vals, gen)
            done.add(pkg)
    srcs = [os.path.join(root, f) for root, _, files in os.walk(gen) for f in files if f.endswith('.java')]
    r = subprocess.run(['javac', '-nowarn', '-J-Xmx2g', '--release', '17', '-d', classes] + srcs, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('javac of R failed')
    cfg = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
        % (manifest, os.path.join(T, 'resources.ap_'), APP_PKG))
    open(stamp, 'w').write(key)
    print('prepare: %d AARs, %d R classes' % (len(main_aars), len(done)))


main()
