#!/usr/bin/env python3
"""Compiles a part that is still left out, against the libraries and the parts already in the build, to list its errors.
For developers; the build itself does not use it. Needs one `mvn -B verify` (or `mvn -B compile`) run first: it reads
target/classes (the AARs' classes and the compiled parts), target/aar-res and the class path that Maven resolves.

    python3 build-tools/compile-part.py --out /tmp/mypart com/zoho/emoji com/zoho/zomoji [more folders or files]

Folders and files are taken under src/main/java or stubs/ (or given as paths). It makes R from src/main/res (so new
resources count), runs kotlinc over the part's Kotlin and Java files, then javac over its Java files, and writes the
errors to OUT/kotlin.txt and OUT/java.txt (with a count per file at the end). --snapshot DIR reads a copy of target/
made with --save DIR instead, so that a rebuild of target/ does not disturb a long run.
"""
import argparse, glob, os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
sys.path.insert(0, os.path.join(ROOT, "build-tools"))
import prep  # noqa: E402

M2 = os.path.expanduser("~/.m2/repository/org/jetbrains/kotlin")
KOTLIN = "2.2.10"


def mvn_classpath(out):
    path = os.path.join(out, "cp.txt")
    if not os.path.exists(path):
        subprocess.run(["mvn", "-B", "-q", "-o", "dependency:build-classpath", f"-Dmdep.outputFile={path}"],
                       cwd=ROOT, check=True)
    return ":".join(j for j in open(path).read().strip().split(":") if j.endswith(".jar"))


def kotlinc_classpath(out):
    path = os.path.join(out, "kotlinc-cp.txt")
    if not os.path.exists(path):
        d = os.path.join(out, "kc")
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>t'
                    '</groupId><artifactId>kc</artifactId><version>1</version><dependencies><dependency><groupId>'
                    f'org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>{KOTLIN}'
                    '</version></dependency></dependencies></project>')
        subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", f"-Dmdep.outputFile={path}"], cwd=d, check=True)
    return open(path).read().strip()


def sources(paths):
    files = []
    for p in paths:
        for base in ("", os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs")):
            full = os.path.join(base, p) if base else p
            if os.path.isfile(full):
                files.append(full)
            elif os.path.isdir(full):
                for d, _, fs in os.walk(full):
                    files += [os.path.join(d, f) for f in fs if f.endswith((".kt", ".java"))]
    return sorted(set(os.path.abspath(f) for f in files))


def summary(path, text):
    counts = {}
    for m in re.finditer(r"^(?:e: (?:file://)?)?((?:/|src/|stubs/)[^:\s]+\.(?:kt|java))[:(]", text, re.M):
        counts[m.group(1)] = counts.get(m.group(1), 0) + 1
    with open(path, "w") as f:
        f.write(text)
        f.write("\n== errors per file ==\n")
        for k, v in sorted(counts.items(), key=lambda kv: -kv[1]):
            f.write(f"{v:6d} {os.path.relpath(k, ROOT)}\n")
    return sum(counts.values())


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--out", required=True)
    ap.add_argument("--snapshot")
    ap.add_argument("--save")
    ap.add_argument("--xmx", default="4g")
    ap.add_argument("--res", action="append", default=[], help="a res folder under src/main (e.g. res-sheet)")
    ap.add_argument("paths", nargs="*")
    a = ap.parse_args()
    target = os.path.join(ROOT, "target")
    if a.save:
        shutil.rmtree(a.save, ignore_errors=True)
        for d in ("classes", "aar-res"):
            shutil.copytree(os.path.join(target, d), os.path.join(a.save, d), symlinks=True)
        return
    base = a.snapshot or target
    out = os.path.abspath(a.out)
    os.makedirs(out, exist_ok=True)
    # R from the current src/main/res
    prep.T = out
    libs = []
    for res in sorted(glob.glob(os.path.join(base, "aar-res", "*", "res"))):
        libs.append((None, res, None, None))
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    extra = re.search(r"<r.extraPackages>([^<]*)</r.extraPackages>", pom).group(1)
    prep.aapt(libs, extra, [os.path.join(ROOT, "src", "main", r) for r in ["res"] + a.res])
    r_dir = os.path.join(out, "generated-sources", "r")
    # the library R classes are in target/classes already; this app R (and its copies) comes first on the class path
    r_files = glob.glob(os.path.join(r_dir, "**", "*.java"), recursive=True)
    files = sources(a.paths)
    cp = os.path.join(base, "classes") + ":" + mvn_classpath(out)
    classes = os.path.join(out, "classes")
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes)
    kt = [f for f in files if f.endswith(".kt")]
    java = [f for f in files if f.endswith(".java")] + r_files
    kerr = 0
    if kt:
        plugins = [f"-Xplugin={M2}/kotlin-compose-compiler-plugin-embeddable/{KOTLIN}/kotlin-compose-compiler-plugin-embeddable-{KOTLIN}.jar",
                   f"-Xplugin={M2}/kotlin-parcelize-compiler/{KOTLIN}/kotlin-parcelize-compiler-{KOTLIN}.jar"]
        args = ["java", f"-Xmx{a.xmx}", "-cp", kotlinc_classpath(out), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-Xallow-kotlin-package", "-nowarn",
                "-Xnullability-annotations=@android.annotation:warn",
                "-Xfriend-paths=" + os.path.join(base, "classes"),  # one module with the compiled parts, as in the build
                "-cp", cp, "-d", classes] + plugins
        with open(os.path.join(out, "kotlin-args.txt"), "w") as f:
            f.write("\n".join(kt + java))
        r = subprocess.run(args + ["@" + os.path.join(out, "kotlin-args.txt")], capture_output=True, text=True)
        kerr = summary(os.path.join(out, "kotlin.txt"), r.stdout + r.stderr)
        print(f"kotlin: {'ok' if r.returncode == 0 else 'FAILED'}, {kerr} errors -> {out}/kotlin.txt")
        if r.returncode:
            return 1
    with open(os.path.join(out, "java-args.txt"), "w") as f:
        f.write("\n".join(java))
    r = subprocess.run(["javac", f"-J-Xmx{a.xmx}", "--release", "17", "-proc:none", "-nowarn", "-Xmaxerrs", "100000",
                        "-encoding", "UTF-8", "-cp", classes + ":" + cp, "-d", classes,
                        "@" + os.path.join(out, "java-args.txt")], capture_output=True, text=True)
    jerr = summary(os.path.join(out, "java.txt"), r.stdout + r.stderr)
    print(f"java: {'ok' if r.returncode == 0 else 'FAILED'}, {jerr} errors -> {out}/java.txt")
    return r.returncode


if __name__ == "__main__":
    sys.exit(main())
