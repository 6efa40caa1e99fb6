#!/usr/bin/env python3
"""Build steps Maven has no plugin for (no Android Gradle plugin here).

  build.py resources TARGET  unpack the AARs of TARGET/aars, rewrite their resources for Debian's
                             aapt (v1), link them with the app's into TARGET/resources.ap_, write
                             the app's and every library's R class and Robolectric's
                             test_config.properties
  build.py classes TARGET    merge every AAR's classes.jar and libs/*.jar into TARGET/classes
  build.py sources TARGET    link the sources that left-out.txt doesn't name into TARGET/src, and
                             make the parcelize compiler plugin fit the unshaded compiler
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_PACKAGE = 'com.lazyoaf.android'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack_aars(target):
    out = os.path.join(target, 'aar')
    shutil.rmtree(out, ignore_errors=True)
    libs = []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(out, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        libs.append((name, d))
    return libs


# ---- resources -------------------------------------------------------------------------------

MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def rewrite_values(text, macros):
    text = MACRO.sub('', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%)\s*</dimen>',
                  r'<item type="fraction" name="\1">\2</item>', text)  # and @dimen/ to @fraction/
    # aapt v1 refuses a format on attributes of the android namespace, and a repeated attribute
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)

    def dedupe(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr\b)', m.group(0)):
            am = re.match(r'<attr\s+name="([^"]+)"\s*/>', line.strip())
            if am and am.group(1) in seen:
                line = line[line.index('/>') + 2:]
            elif am:
                seen.add(am.group(1))
            out.append(line)
        return ''.join(out)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    return text


PERCENT_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*-?[\d.]+%\s*</dimen>')


def rewrite_xml(text, macros):
    if macros:
        text = re.sub(r'@(macro|dimen)/([\w.]+)', lambda m: macros.get(m.group(2), m.group(0))
                      if m.group(1) == 'macro' else macros.get('@dimen/' + m.group(2), m.group(0)), text)
    return re.sub(r'"@id/', '"@+id/', text)


INLINE_TYPES = {'android:drawable': 'drawable', 'android:animation': 'animator',
                'android:interpolator': 'interpolator'}


def extract_inline(text, res_dir, folder, name):
    """aapt2's <aapt:attr> inline resources, written out as files of their own for aapt v1."""
    import xml.dom.minidom
    doc = xml.dom.minidom.parseString(text.encode('utf-8'))
    root = doc.documentElement
    spaces = {a: v for a, v in root.attributes.items() if a.startswith('xmlns:') and a != 'xmlns:aapt'}
    n = 0
    while True:
        inline = [e for e in doc.getElementsByTagName('aapt:attr') if not e.getElementsByTagName('aapt:attr')]
        if not inline:
            break
        for e in inline:
            child = next(c for c in e.childNodes if c.nodeType == c.ELEMENT_NODE)
            for a, v in spaces.items():
                if not child.hasAttribute(a):
                    child.setAttribute(a, v)
            kind = INLINE_TYPES.get(e.getAttribute('name'), 'drawable')
            n += 1
            sub = f'{name}_inline_{n}'
            qualifiers = folder[len(folder.split('-')[0]):]
            d = os.path.join(res_dir, kind + qualifiers)
            os.makedirs(d, exist_ok=True)
            open(os.path.join(d, sub + '.xml'), 'w', encoding='utf-8').write(
                '<?xml version="1.0" encoding="utf-8"?>\n' + child.toxml())
            e.parentNode.setAttribute(e.getAttribute('name'), f'@{kind}/{sub}')
            e.parentNode.removeChild(e)
    root.removeAttribute('xmlns:aapt')
    return doc.toxml()


def copy_res(src, dst, macros):
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        for f in files:
            s = os.path.join(dirpath, f)
            d = os.path.join(dst, rel, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                if 'aapt:attr' in text:
                    text = extract_inline(text, dst, rel, f[:-4])
                if rel.split('-')[0] == 'values':
                    text = rewrite_values(text, macros)
                text = rewrite_xml(text, macros)
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(s, d)


def aapt(*args):
    r = subprocess.run(['aapt', *args], capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)


def read_symbols(path):
    """R.txt lines: 'int attr name 0x7f...' or 'int[] styleable Name { ... }'"""
    out = []
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            out.append(tuple(parts))
    return out


def write_r(gen, package, symbols):
    classes = {}
    for typ, kind, name, value in symbols:
        classes.setdefault(kind, []).append((typ, name, value))
    lines = [f'package {package};', '', 'public final class R {']
    for kind in sorted(classes):
        lines.append(f'  public static final class {kind} {{')
        for typ, name, value in classes[kind]:
            lines.append(f'    public static final {typ} {name} = {value};' if typ == 'int' else
                         f'    public static final int[] {name} = {value};')
        lines.append('  }')
    lines.append('}')
    d = os.path.join(gen, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def resources(target):
    libs = unpack_aars(target)
    macros = {}
    for _, d in libs:
        for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            text = open(f, encoding='utf-8').read()
            for name, value in MACRO.findall(text):
                macros[name] = value.strip()
            for name in PERCENT_DIMEN.findall(text):
                macros['@dimen/' + name] = '@fraction/' + name
    for _ in range(5):  # macros that name macros
        macros = {k: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v)
                  for k, v in macros.items()}
    res_root = os.path.join(target, 'res')
    shutil.rmtree(res_root, ignore_errors=True)
    res_dirs, packages = [], {}
    for name, d in libs:
        manifest = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = os.path.join(d, 'R.txt')
        if os.path.exists(rtxt):
            packages.setdefault(package, []).append(rtxt)
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            dst = os.path.join(res_root, name)
            copy_res(os.path.join(d, 'res'), dst, macros)
            res_dirs.append(dst)

    # framework symbols newer than the API 29 framework-res that Debian's aapt links against
    extra = os.path.join(ROOT, 'maven', 'android-extra')
    extra_apk = os.path.join(target, 'android-extra.apk')
    aapt('package', '-f', '-x', '-M', os.path.join(extra, 'AndroidManifest.xml'), '-S',
         os.path.join(extra, 'res'), '-I', FRAMEWORK, '-F', extra_apk)

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols_dir = os.path.join(target, 'symbols')
    os.makedirs(symbols_dir, exist_ok=True)
    apk = os.path.join(target, 'resources.ap_')
    args = ['package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
            '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
            '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        args += ['-S', d]
    # the libraries' assets (libphonenumber's metadata, ...), merged as Gradle merges them
    assets = os.path.join(target, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for _, d in libs:
        if os.path.isdir(os.path.join(d, 'assets')):
            shutil.copytree(os.path.join(d, 'assets'), assets, dirs_exist_ok=True)
    args += ['-A', assets]
    args += ['-I', FRAMEWORK, '-I', extra_apk, '-J', gen, '-F', apk,
             '--output-text-symbols', symbols_dir]
    aapt(*args)

    final = {(kind, name): (typ, value) for typ, kind, name, value in
             read_symbols(os.path.join(symbols_dir, 'R.txt'))}
    for package, rtxts in packages.items():
        if package == APP_PACKAGE:
            continue
        symbols = {}
        for rtxt in rtxts:
            for typ, kind, name, _ in read_symbols(rtxt):
                if (kind, name) in final:
                    symbols[(kind, name)] = (final[(kind, name)][0], kind, name, final[(kind, name)][1])
        if symbols:
            write_r(gen, package, symbols.values())

    conf = os.path.join(target, 'classes', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={os.path.join(ROOT, "src", "main", "AndroidManifest.xml")}\n'
                f'android_resource_apk={apk}\n'
                f'android_custom_package={APP_PACKAGE}\n')


# ---- classes ---------------------------------------------------------------------------------

def classes(target):
    out = os.path.join(target, 'classes')
    for name in sorted(os.listdir(os.path.join(target, 'aar'))):
        d = os.path.join(target, 'aar', name)
        for jar in [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar'))):
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or entry in ('META-INF/MANIFEST.MF', 'module-info.class'):
                        continue
                    dst = os.path.join(out, entry)
                    if os.path.exists(dst):
                        continue
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    with z.open(entry) as s, open(dst, 'wb') as f:
                        shutil.copyfileobj(s, f)


# ---- sources ---------------------------------------------------------------------------------

def left_out():
    path = os.path.join(ROOT, 'left-out.txt')
    out = set()
    if os.path.exists(path):
        for line in open(path, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line:
                out.add(line)
    return out


def relocate_class(data, old, new):
    """Rewrites the UTF-8 constants of a class file."""
    count = int.from_bytes(data[8:10], 'big')
    out, i, idx = bytearray(data[:10]), 10, 1
    while idx < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], 'big')
            s = data[i + 3:i + 3 + n].replace(old, new)
            out += bytes([1]) + len(s).to_bytes(2, 'big') + s
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 16: 3, 19: 3, 20: 3,
                    9: 5, 10: 5, 11: 5, 12: 5, 17: 5, 18: 5, 15: 4}[tag]
            out += data[i:i + size]
            i += size
            if tag in (5, 6):
                idx += 1
        idx += 1
    return bytes(out + data[i:])


def parcelize(target):
    src = os.path.join(target, 'plugins', 'parcelize-shaded.jar')
    dst = os.path.join(target, 'plugins', 'parcelize.jar')
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
        for entry in zin.infolist():
            data = zin.read(entry)
            if entry.filename.endswith('.class'):
                data = relocate_class(data, b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/')
            elif entry.filename.startswith('META-INF/services/'):
                data = data.replace(b'org.jetbrains.kotlin.com.intellij.', b'com.intellij.')
            zout.writestr(entry, data)


def sources(target):
    out = os.path.join(target, 'src')
    shutil.rmtree(out, ignore_errors=True)
    skip = left_out()
    base = os.path.join(ROOT, 'src', 'main', 'java')
    for dirpath, _, files in os.walk(base):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            s = os.path.join(dirpath, f)
            if os.path.relpath(s, ROOT) in skip:
                continue
            d = os.path.join(out, os.path.relpath(s, base))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            os.symlink(s, d)
    parcelize(target)


if __name__ == '__main__':
    {'resources': resources, 'classes': classes, 'sources': sources}[sys.argv[1]](sys.argv[2])
