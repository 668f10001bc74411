#!/usr/bin/env python3
"""Dev helper (not run by the build): recomputes pom.xml's <build.excluded> list, the first commit's
source files that do not compile yet. Run `mvn -q generate-sources` first (R and library classes).
usage: tools/excluded.py [--keep-kotlin]
Compiles every Java file of src/main/java (with stubs/sdk and the generated R) with javac, drops the
files that have errors and compiles again until what is left compiles; Kotlin files are listed as
excluded unless --keep-kotlin (kotlinc is checked by the full build)."""
import os, re, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
SRC = 'src/main/java/'
cp = subprocess.run(['mvn', '-q', '-B', '-Dstyle.color=never', 'dependency:build-classpath', '-Dmdep.outputFile=/dev/stdout'],
                    capture_output=True, text=True).stdout
cp = re.sub(r'\x1b\[[0-9;]*m', '', cp).strip()
cp = 'target/classes:' + cp
files = sorted(os.path.join(d, f)[len(SRC):] for d, _, fs in os.walk(SRC) for f in fs)
java = [f for f in files if f.endswith('.java')]
out = set(f for f in files if f.endswith('.kt') and '--keep-kotlin' not in sys.argv)
stubs = [os.path.join(d, f) for d, _, fs in os.walk('stubs/sdk') for f in fs if f.endswith('.java')]
while True:
    left = [SRC + f for f in java if f not in out]
    with tempfile.TemporaryDirectory() as tmp:
        open(tmp + '/files', 'w').write('\n'.join(left + stubs))
        r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none',
                            '-d', tmp, '-cp', cp, '-sourcepath', 'target/generated-sources/r', '@' + tmp + '/files'],
                           capture_output=True, text=True)
    bad = set(m[len(SRC):] for m in re.findall(r'^(' + SRC + r'\S+?\.java):\d+: error', r.stderr, re.M))
    stub_bad = set(re.findall(r'^(stubs/\S+?\.java):\d+: error', r.stderr, re.M))
    if stub_bad:
        sys.exit('stubs do not compile:\n' + '\n'.join(l for l in r.stderr.splitlines() if l.startswith('stubs/'))[:3000])
    print(f'{len(left)} files, {len(bad)} with errors', file=sys.stderr)
    if not bad:
        break
    out |= bad
pom = open('pom.xml').read()
body = ',\n'.join('      ' + f for f in sorted(out)) or '      nothing'
pom = re.sub(r'(<build.excluded>\n).*?(\n    </build.excluded>)', lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(out)} of {len(files)} files excluded', file=sys.stderr)
