#!/usr/bin/env python3
"""Dev helper (not run by the build): recomputes pom.xml's <build.excluded> list, the first commit's
source files that do not compile yet.  usage: tools/excluded.py
1. starts from no exclusions; runs `mvn clean compile` and excludes the Kotlin files kotlinc rejects,
   until the Kotlin step passes (its classes are then in target/classes);
2. compiles every Java file left (with stubs/sdk, the generated R and the Kotlin classes) with javac,
   drops the files that have errors and compiles again until what is left compiles;
3. writes the list into pom.xml and checks it with a last `mvn compile`."""
import glob, os, re, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
SRC = 'src/main/java/'
ANSI = re.compile(r'\x1b\[[0-9;]*m')

def write(out):
    pom = open('pom.xml').read()
    body = ',\n'.join('      ' + f for f in sorted(out)) or '      nothing'
    pom = re.sub(r'(<build.excluded>\n).*?(\n    </build.excluded>)', lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)

def mvn(*goals):
    r = subprocess.run(['mvn', '-B', '-q', '-Dstyle.color=never', *goals], capture_output=True, text=True)
    return r.returncode, ANSI.sub('', r.stdout + r.stderr)

files = sorted(os.path.join(d, f)[len(SRC):] for d, _, fs in os.walk(SRC) for f in fs)
out = set()
while True:
    while True:                                    # 1. Kotlin
        write(out)
        rc, log = mvn('clean', 'compile')
        bad = set(re.findall(r'file://' + os.getcwd() + r'/target/src/(\S+?\.kt):\d+', log))
        if 'kotlin-maven-plugin' in log and 'Compilation failure' in log and not bad:
            sys.exit(log[-3000:])
        print(f'kotlin: {len(bad)} files with errors', file=sys.stderr)
        if not bad:
            break
        out |= bad
    for f in files:                            # keep only the Kotlin classes: javac may have written some
        if f.endswith('.java'):
            for c in glob.glob('target/classes/' + f[:-5] + '.class') + glob.glob('target/classes/' + f[:-5] + '$*.class'):
                os.remove(c)
    rc, cp = mvn('dependency:build-classpath', '-Dmdep.outputFile=/dev/stdout')
    cp = 'target/classes:' + cp.strip()
    java = [f for f in files if f.endswith('.java')]
    stubs = [os.path.join(d, f) for d, _, fs in os.walk('stubs/sdk') for f in fs if f.endswith('.java')]
    while True:                                    # 2. Java
        left = [SRC + f for f in java if f not in out]
        with tempfile.TemporaryDirectory() as tmp:
            open(tmp + '/files', 'w').write('\n'.join(left + stubs))
            r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none',
                                '-d', tmp, '-cp', cp, '-sourcepath', 'target/generated-sources/r', '@' + tmp + '/files'],
                               capture_output=True, text=True)
        bad = set(m[len(SRC):] for m in re.findall(r'^(' + SRC + r'\S+?\.java):\d+: error', r.stderr, re.M))
        if re.search(r'^stubs/\S+?\.java:\d+: error', r.stderr, re.M):
            sys.exit('stubs do not compile:\n' + '\n'.join(l for l in r.stderr.splitlines() if l.startswith('stubs/'))[:3000])
        print(f'java: {len(left)} files, {len(bad)} with errors', file=sys.stderr)
        if not bad:
            break
        out |= bad
    write(out)                                 # 3. check
    rc, log = mvn('clean', 'compile')
    if rc == 0:
        break
print(f'{len(out)} of {len(files)} files excluded', file=sys.stderr)
