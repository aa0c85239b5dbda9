#!/usr/bin/env python3
"""Build preparation, run by Maven in generate-sources (see pom.xml). Steps:
1. target/src-main: the source set, a tree of links to src/main/java and stubs/ less the parts in build-tools/left-out.txt.
2. The classes of the AARs that Maven copied to target/aar/{main,test}: main ones into target/classes, test-only ones
   into target/test-classes (classes.jar and libs/*.jar; META-INF/services files are merged).
3. Resources: each AAR's res is copied to target/aar-res and fixed where Debian's aapt v1 cannot read it; one aapt call
   makes the app's R (and full copies for the extra R packages given as the first argument), the resource APK that
   Robolectric reads, and R.txt. Each AAR package then gets an R class with only its own symbols, as AGP does.
4. target/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile
from concurrent.futures import ThreadPoolExecutor

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.zoho.chat"


def left_out():
    out = []
    for line in open(os.path.join(ROOT, "build-tools", "left-out.txt")):
        line = line.split("#", 1)[0].strip()
        if line:
            out.append(line)
    return out


def source_tree():
    dest = os.path.join(T, "src-main")
    shutil.rmtree(dest, ignore_errors=True)
    entries = left_out()
    skip = [e for e in entries if not e.startswith(("!", "@"))]
    keep = [e[1:] for e in entries if e.startswith("!")]

    def under(rel, paths):
        return any(rel == p or rel.startswith(p.rstrip("/") + "/") for p in paths)
    count = 0
    for base in (os.path.join(ROOT, "src", "main", "java"), os.path.join(ROOT, "stubs")):
        for d, _, files in os.walk(base):
            for f in files:
                if not f.endswith((".kt", ".java")):
                    continue
                path = os.path.join(d, f)
                rel = os.path.relpath(path, base)
                if under(rel, skip) and not under(rel, keep):
                    continue
                target = os.path.join(dest, rel)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                if os.path.lexists(target):
                    sys.exit(f"prep: {rel} stands in both src/main/java and stubs/")
                os.symlink(path, target)
                count += 1
    print(f"prep: {count} source files in the build")


def copy_aars():
    """The "copy" AARs of deps.txt, whose POMs Maven cannot read: fetched without their POM and put beside the others."""
    for line in open(os.path.join(ROOT, "build-tools", "deps.txt")):
        if line.startswith("copy "):
            g, a, v = line.split()[1].split(":")[:3]
            src = os.path.join(os.path.expanduser("~/.m2/repository"), *g.split("."), a, v, f"{a}-{v}.aar")
            if not os.path.exists(src):
                subprocess.run(["mvn", "-B", "-q", "org.apache.maven.plugins:maven-dependency-plugin:2.8:get",
                                "-Dtransitive=false", f"-Dartifact={g}:{a}:{v}:aar"], check=True)
            dest = os.path.join(T, "aar", "main", *g.split("."), a, v)
            os.makedirs(dest, exist_ok=True)
            shutil.copy(src, dest)


def aars(scope):
    return sorted(glob.glob(os.path.join(T, "aar", scope, "**", "*.aar"), recursive=True))


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def extract(aar, out_dir, services):
    name = os.path.basename(aar)[:-4]
    res_dir, package, rtxt = None, None, None
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for n in names:
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(n))) as j:
                    for e in j.infolist():
                        if e.is_dir() or e.filename.upper() == "META-INF/MANIFEST.MF":
                            continue
                        if e.filename.startswith("META-INF/services/"):
                            services.setdefault((out_dir, e.filename), []).append(j.read(e).decode())
                            continue
                        write(os.path.join(out_dir, e.filename), j.read(e))
        if any(n.startswith("res/") and not n.endswith("/") for n in names):
            res_dir = os.path.join(T, "aar-res", name)
            shutil.rmtree(res_dir, ignore_errors=True)
            for n in names:
                if n.startswith("res/") and not n.endswith("/"):
                    write(os.path.join(res_dir, n), z.read(n))
            res_dir = os.path.join(res_dir, "res")
        if "AndroidManifest.xml" in names:
            m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
            package = m.group(1).decode() if m else None
        if "R.txt" in names:
            rtxt = z.read("R.txt").decode()
    return name, res_dir, package, rtxt


def extract_all():
    copy_aars()
    main, test = aars("main"), aars("test")
    main_names = {os.path.basename(a) for a in main}
    jobs = [(a, os.path.join(T, "classes")) for a in main]
    jobs += [(a, os.path.join(T, "test-classes")) for a in test if os.path.basename(a) not in main_names]
    services = {}
    with ThreadPoolExecutor(8) as ex:
        results = list(ex.map(lambda j: extract(j[0], j[1], services), jobs))
    for (out_dir, rel), parts in services.items():
        path = os.path.join(out_dir, rel)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "a") as f:
            f.write("\n".join(p.strip() for p in parts) + "\n")
    print(f"prep: {len(jobs)} AARs extracted")
    return results


# --- aapt v1 cannot read some of what aapt2-era libraries ship: these rewrites fix the copies in target/aar-res ---
def fix_res(res_dirs):
    macros = {}
    for rd in res_dirs:
        for path in glob.glob(os.path.join(rd, "values*", "*.xml")):
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(path, encoding="utf-8").read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
    for rd in res_dirs:
        for path in glob.glob(os.path.join(rd, "*", "*.xml")):
            s = open(path, encoding="utf-8").read()
            o = s
            folder = os.path.basename(os.path.dirname(path))
            if folder.startswith("values"):
                s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", s, flags=re.S)
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>',
                           r'<item type="dimen" name="\1" format="fraction">\2</item>', s)
                s = re.sub(r'\s*<attr\b[^>]*?name="android:lStar"[^>]*/>', "", s)
                s = re_android_attrs(s)
            else:
                s = s.replace('"@id/', '"@+id/')
            s = re.sub(r'\s+android:lStar="[^"]*"', "", s)
            s = re.sub(r'@android:color/system_[a-z_0-9]+', "#ff808080", s)
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            if s != o:
                open(path, "w", encoding="utf-8").write(s)


def re_android_attrs(s):
    # framework attrs are never redefined: <attr format=.. name="android:x">children</attr> -> <attr name="android:x"/>
    s = re.sub(r'<attr\b[^>]*?\bname="(android:[^"]+)"[^>]*?(?<!/)>.*?</attr>', r'<attr name="\1"/>', s, flags=re.S)
    s = re.sub(r'<attr\b[^>]*?\bname="(android:[^"]+)"[^>]*/>', r'<attr name="\1"/>', s)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\b[^>]*?\bname="([^"]+)"', line)
            if a and "/>" in line and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)


def res_dirs():
    """src/main/res and the res folder of each part in the build (src/main/res-<part>, unless left out as @res-<part>)."""
    out = {e[1:].rstrip("/") for e in left_out() if e.startswith("@")}
    return [os.path.join(ROOT, "src", "main", "res")] + [d for d in sorted(glob.glob(os.path.join(ROOT, "src", "main", "res-*")))
                                                         if os.path.basename(d) not in out]


def app_res_dirs():
    """The app's res folders as aapt reads them: copies in target/app-res in which an id reference `@id/x` is written
    `@+id/x`, as aapt2 takes a reference to an id that is declared later in the file or in a later file (aapt v1 does not)."""
    out = []
    for d in res_dirs():
        dest = os.path.join(T, "app-res", os.path.basename(d))
        shutil.rmtree(dest, ignore_errors=True)
        shutil.copytree(d, dest)
        for path in glob.glob(os.path.join(dest, "*", "*.xml")):
            if not os.path.basename(os.path.dirname(path)).startswith("values"):
                s = open(path, encoding="utf-8").read()
                if '"@id/' in s:
                    open(path, "w", encoding="utf-8").write(s.replace('"@id/', '"@+id/'))
        out.append(dest)
    return out


ASSETS = os.path.join(ROOT, "src", "main", "assets")


def aapt(libs, extra, res=None):
    out_r = os.path.join(T, "generated-sources", "r")
    rob = os.path.join(T, "robolectric")
    shutil.rmtree(out_r, ignore_errors=True)
    os.makedirs(out_r)
    os.makedirs(rob, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", out_r, "-F", os.path.join(rob, "resources.ap_"), "--output-text-symbols", rob]
    if extra:
        cmd += ["--extra-packages", extra]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    for d in res if res is not None else app_res_dirs():
        cmd += ["-S", d]
    for _, res_dir, _, _ in libs:
        if res_dir:
            cmd += ["-S", res_dir]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("prep: aapt failed:\n" + r.stderr[-20000:])
    values = {}
    for line in open(os.path.join(rob, "R.txt")):
        p = line.split(" ", 3)
        if len(p) == 4:
            values[(p[1], p[2])] = p[3].strip()
    own = set(extra.split(":")) | {APP_PACKAGE} if extra else {APP_PACKAGE}
    written = set()
    for _, _, package, rtxt in libs:
        if not package or not rtxt or package in own or package in written:
            continue
        written.add(package)
        lib_r(out_r, package, rtxt, values)
    print(f"prep: R for the app, {len(own) - 1} extra packages and {len(written)} library packages")


def lib_r(out_r, package, rtxt, values):
    types = {}
    for line in rtxt.splitlines():
        p = line.split(" ", 3)
        if len(p) < 4:
            continue
        jt, typ, name = p[0], p[1], p[2]
        v = values.get((typ, name))
        if v is None and typ == "styleable" and name == "ColorStateListItem_android_lStar":
            v = values.get((typ, "ColorStateListItem_lStar"))
        if v is None:
            continue  # a stale symbol that the library's res no longer has
        types.setdefault(typ, []).append(f"    public static {jt} {name} = {v};")
    path = os.path.join(out_r, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for typ, fields in sorted(types.items()):
            f.write(f"  public static final class {typ} {{\n" + "\n".join(fields) + "\n  }\n")
        f.write("}\n")


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.join(T, 'robolectric', 'resources.ap_')}\n"
                f"android_custom_package={APP_PACKAGE}\n"
                f"android_merged_assets={ASSETS}\n")


def main():
    source_tree()
    libs = extract_all()
    fix_res([r for _, r, _, _ in libs if r])
    aapt(libs, sys.argv[1] if len(sys.argv) > 1 else "")
    test_config()
    # The tests' temporary folder, where Robolectric keeps the app's files: under a "data" folder, as an app's
    # files are on a device (the app's path checks expect it).
    os.makedirs(os.path.join(T, "data", "tmp"), exist_ok=True)


if __name__ == "__main__":
    main()
