#!/usr/bin/env python3
"""Build step (Maven's generate-sources): links the app's and the libraries' resources with Debian's aapt.

Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the class path
(target/classes), rewrites in a copy the library resources that this aapt can't read, then writes
target/android/resources.ap_, the app's R and an R class for each library package that has resources.
"""
import os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else 'target')
base = os.getcwd()
gen = os.path.join(target, 'android')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID = '{http://schemas.android.com/apk/res/android}'


def unpack(aar, into):
    if os.path.isdir(into) and os.path.getmtime(into) >= os.path.getmtime(aar):
        return
    shutil.rmtree(into, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(into)
    classes = os.path.join(target, 'classes')
    jars = [os.path.join(into, 'classes.jar')]
    libs = os.path.join(into, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith('.class') or n.endswith('.kotlin_module') or n.startswith('META-INF/services/'):
                        z.extract(n, classes)


def macros(res):
    found = {}
    for root, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and '/values' in root:
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding='utf-8').read()):
                    found[name] = value
    return found


def dedupe_android_attrs(styleable):
    seen = set()

    def one(m):
        name = m.group(1)
        if name in seen:
            return ''
        seen.add(name)
        return '<attr name="%s"/>' % name
    return re.sub(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"[^>]*/>', one, styleable)


def rewrite(text, in_values, package, macro_values):
    if in_values:
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', lambda m: dedupe_android_attrs(m.group(0)), text, flags=re.S)
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
        if package == 'androidx.constraintlayout.widget' and 'name="flow_horizontalSeparator"' not in text and '<declare-styleable name="ConstraintSet">' in text:
            text = text.replace('</resources>', '<attr name="flow_horizontalSeparator" format="reference"/>'
                                '<attr name="flow_verticalSeparator" format="reference"/></resources>')
    else:
        text = text.replace('"@id/', '"@+id/')
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macro_values.get(m.group(1), m.group(0)), text)


def copy_res(src, dst, package):
    shutil.rmtree(dst, ignore_errors=True)
    macro_values = macros(src)
    for folder in os.listdir(src):
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                open(d, 'w', encoding='utf-8').write(rewrite(text, folder.startswith('values'), package, macro_values))
            else:
                shutil.copy(s, d)


def symbols(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, rtxt, app, out):
    lines = {}
    for (kind, name), (type_, _) in symbols(rtxt).items():
        value = app.get((kind, name))
        if value is None and name == 'ColorStateListItem_android_lStar':
            value = app.get((kind, 'ColorStateListItem_lStar'))
        if value is None:
            continue
        java_type = 'int[]' if type_ == 'int[]' else 'int'
        v = value[1].replace('{', 'new int[] {') if java_type == 'int[]' else value[1]
        lines.setdefault(kind, []).append('    public static %s %s = %s;' % (java_type, name, v))
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for kind in sorted(lines):
            f.write('  public static final class %s {\n%s\n  }\n' % (kind, '\n'.join(lines[kind])))
        f.write('}\n')


def main():
    aars = os.path.join(target, 'aars')
    libraries = []
    for aar in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        into = os.path.join(gen, 'aar', aar[:-4])
        unpack(os.path.join(aars, aar), into)
        res = os.path.join(into, 'res')
        manifest = open(os.path.join(into, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.isdir(res) and os.listdir(res):
            copied = os.path.join(gen, 'res', aar[:-4])
            copy_res(res, copied, package)
            libraries.append((package, copied, os.path.join(into, 'R.txt')))
    r_dir = os.path.join(gen, 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
               '-S', os.path.join(base, 'src/main/res')]
    for _, res, _ in libraries:
        command += ['-S', res]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    command += ['-J', r_dir, '--output-text-symbols', gen, '-F', os.path.join(gen, 'resources.ap_')]
    subprocess.run(command, check=True)
    app = symbols(os.path.join(gen, 'R.txt'))
    done = {'ar.com.tellavia.leyes'}
    for package, _, rtxt in libraries:
        if package not in done and os.path.exists(rtxt):
            done.add(package)
            write_r(package, rtxt, app, r_dir)


main()
