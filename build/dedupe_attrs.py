#!/usr/bin/env python3
"""dedupe_attrs.py RESDIR... (highest priority first)

aapt (v1) fails with 'Attribute "x" already defined with incompatible format' when two -S
folders both define the same attr (format= or enum/flag values), e.g. com.android.support 28 and
androidx define fontProviderFetchStrategy, layout_anchorGravity, ... AGP's resource merger
removes such duplicates before aapt; this does the same for attrs: the first folder that defines
an attr keeps it, later folders keep only a plain reference <attr name="x"/> inside
<declare-styleable> (a top-level duplicate is dropped). Files are edited in place (use copies).
"""
import os, re, sys

ATTR = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)
NAME = re.compile(r'\bname="([^"]+)"')
STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)

def is_definition(attrs, body):
    return 'format=' in attrs or (body is not None and re.search(r'<(enum|flag)\b', body) is not None)

defined = set()
for i, resdir in enumerate(sys.argv[1:]):
    files = []
    for d in sorted(os.listdir(resdir)) if os.path.isdir(resdir) else []:
        if d == 'values' or d.startswith('values-'):
            for f in sorted(os.listdir(os.path.join(resdir, d))):
                if f.endswith('.xml'):
                    files.append(os.path.join(resdir, d, f))
    new_here = set()
    for path in files:
        text = open(path, encoding='utf-8').read()
        spans = [m.span() for m in STYLEABLE.finditer(text)]
        inside = lambda pos: any(a <= pos < b for a, b in spans)
        out, last, changed = [], 0, False
        for m in ATTR.finditer(text):
            nm = NAME.search(m.group(1))
            if not nm or nm.group(1).startswith('android:'):
                continue
            name = nm.group(1)
            if not is_definition(m.group(1), m.group(3)):
                continue
            if name in defined and i > 0:
                out.append(text[last:m.start()])
                out.append('<attr name="%s"/>' % name if inside(m.start()) else '')
                last, changed = m.end(), True
            else:
                new_here.add(name)
        if changed:
            out.append(text[last:])
            open(path, 'w', encoding='utf-8').write(''.join(out))
    defined |= new_here
