#!/usr/bin/env python3
"""Staged build: finds the first-commit files that do not compile yet and writes them into pom.xml's out list.
Run after `mvn generate-sources` (needs target/generated-sources/aapt and the AAR classes in target/classes):
  python3 tools/out-list.py CLASSPATH_FILE      (CLASSPATH_FILE from `mvn dependency:build-classpath -Dmdep.outputFile=F`)
It compiles every source with javac, strictly (no -sourcepath), drops the src/main/java and stubs/ files that have errors,
and repeats until the rest compiles; the dropped files become the <exclude> lines between the OUT-LIST markers."""
import os, re, subprocess, sys, tempfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(base)
cp = open(sys.argv[1]).read().strip() + ":target/classes"
roots = ["src/main/java", "stubs", "target/generated-sources/aapt"]
files = [os.path.join(d, f) for r in roots if os.path.isdir(r) for d, _, fs in os.walk(r) for f in fs if f.endswith(".java")]
out = set()
err_re = re.compile(r"^(\S+\.java):\d+: error:", re.M)
while True:
    todo = [f for f in files if f not in out]
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "files"), "w") as fl:
            fl.write("\n".join(todo))
        r = subprocess.run(["javac", "-nowarn", "-proc:none", "-encoding", "UTF-8", "--release", "17", "-Xmaxerrs", "1000000",
                            "-implicit:none", "-sourcepath", os.path.join(d, "none"), "-cp", cp, "-d", d, "@" + os.path.join(d, "files")],
                           capture_output=True, text=True)
    bad = set(m for m in err_re.findall(r.stdout + r.stderr))
    if not bad:
        break
    foreign = [b for b in bad if not b.startswith(("src/main/java/", "stubs/"))]
    if foreign:
        print("errors outside src/main/java:", *sorted(foreign), sep="\n  ")
        print((r.stdout + r.stderr)[:5000])
        sys.exit(1)
    out |= bad
    print(f"{len(out)} out, {len(todo) - len(bad)} left", flush=True)
lines = "".join(f"            <exclude>{f.split('/', 1)[1] if f.startswith('stubs/') else f[len('src/main/java/'):]}</exclude>\n"
                for f in sorted(out))
pom = open("pom.xml").read()
pom = re.sub(r"(<!-- OUT-LIST -->\n).*?(\s*<!-- /OUT-LIST -->)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"out list: {len(out)} files")
