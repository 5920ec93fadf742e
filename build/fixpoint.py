#!/usr/bin/env python3
"""Usage: python3 build/fixpoint.py . [--keep]
Finds the largest set of src/main/java files that compile together: starts from an empty
build/excluded.txt (or the current one with --keep), compiles with Maven (offline), moves every
file with a compile error to build/excluded.txt, and repeats until the build succeeds.
Writes build/excluded.txt with the first error of each file. Logs go to REPO_DIR/target/fixpoint-*.log."""
import subprocess, re, sys, time, os
root = os.path.abspath(sys.argv[1]); keep = '--keep' in sys.argv
exf = os.path.join(root, 'build/excluded.txt')
HEAD = ('# First-commit files (under src/main/java) not yet in the build, each with the first error\n'
        '# that kept it out. build/prepare.sh copies every other source file into the build.\n')
pat = re.compile(r'^\[ERROR\] ' + re.escape(root) + r'/target/app-src/(\S+?\.(?:kt|java))(?::\s*\((\d+), \d+\)|:\[(\d+),\d+\])\s*(.*)')
reasons = {}
if keep:
    for l in open(exf):
        if l.strip() and not l.startswith('#'):
            p, _, r = l.partition('#'); reasons[p.strip()] = r.strip()
def write():
    with open(exf, 'w') as f:
        f.write(HEAD)
        for k in sorted(reasons): f.write(f'{k}  # {reasons[k]}\n')
write()
os.makedirs(os.path.join(root, 'target'), exist_ok=True)
for it in range(80):
    t = time.time()
    r = subprocess.run(['mvn', '-o', '-B', 'compile'], cwd=root, capture_output=True, text=True)
    out = r.stdout + r.stderr
    log = os.path.join(root, f'target/fixpoint-{it}.log'); open(log, 'w').write(out)
    if 'BUILD SUCCESS' in out:
        print('BUILD SUCCESS after', it, 'rounds;', len(reasons), 'files excluded'); break
    lines = out.splitlines(); bad = {}
    for i, l in enumerate(lines):
        m = pat.match(l)
        if m and m.group(1) not in bad:
            msg = m.group(4).strip()
            if msg.startswith('cannot find symbol') and i + 1 < len(lines) and 'symbol:' in lines[i + 1]:
                msg = 'cannot find symbol ' + lines[i + 1].split('symbol:', 1)[1].strip()
            bad[m.group(1)] = msg[:110]
    if not bad:
        print('errors outside src/main/java; see', log); sys.exit(1)
    reasons.update(bad); write()
    print('round', it, ':', len(bad), 'files excluded in', int(time.time() - t), 's', flush=True)
