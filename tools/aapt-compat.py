#!/usr/bin/env python3
"""aapt-compat.py RES_DIR...: rewrites, in exploded AAR copies, what Debian's aapt (v1) rejects.

 - <macro name="m">value</macro> (aapt2 only): the macro is dropped and each @macro/m is replaced by its value.
 - <dimen name="d">30%</dimen> (a fraction held as a dimen) becomes <item type="dimen" format="fraction">.
 - folders qualified for API 30 and later (-v30, -v31...) name framework resources that API 29's
   framework-res.apk lacks: they are removed, and the base folders serve.
 - android:lStar (API 31, missing from framework-res.apk): becomes the library attribute lStar; aapt.sh then
   renames the R fields so that core's code finds R.styleable.*_android_lStar.
"""
import os, re, shutil, sys

MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)

def files(dirs):
    for d in dirs:
        for root, _, names in os.walk(d):
            for n in names:
                if n.endswith('.xml'):
                    yield os.path.join(root, n)

def main(dirs):
    for d in dirs:
        for sub in os.listdir(d):
            m = re.search(r'-v(\d+)$', sub)
            if m and int(m.group(1)) >= 30:
                shutil.rmtree(os.path.join(d, sub))
    macros = {}
    texts = {}
    for f in files(dirs):
        with open(f, encoding='utf-8') as fh:
            t = fh.read()
        texts[f] = t
        if '/values' in f:
            for name, value in MACRO.findall(t):
                macros[name] = value.strip()
    def resolve(v, depth=0):
        m = re.fullmatch(r'@macro/(\S+)', v)
        return resolve(macros[m.group(1)], depth + 1) if m and depth < 10 else v
    ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for f, t in texts.items():
        n = MACRO.sub('', t) if '/values' in f else t
        n = ref.sub(lambda m: resolve(macros[m.group(1)]), n)
        if '/values' in f:
            n = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', n)
            n = re.sub(r'<dimen name="([^"]*)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', n)
            n = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', n)
            n = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"', r'<attr name="\1"', n)
        else:
            n = n.replace('="@id/', '="@+id/')
        n = n.replace('android:lStar', 'lStar')
        if n != t:
            with open(f, 'w', encoding='utf-8') as fh:
                fh.write(n)

if __name__ == '__main__':
    main(sys.argv[1:])
