#!/usr/bin/env python3
"""Flattens build-tools/deps.txt into exact, non-transitive <dependency> entries in pom.xml.

Many Android libraries publish POMs that Maven cannot walk (AAR dependencies without <type>, exact version ranges that
conflict). This walks them the way Gradle does: the highest requested version of a module wins, a POM's
<dependencyManagement> raises the versions of modules already in the graph, and each artifact's type is its own
<packaging>. The result goes between the android-deps markers of pom.xml, each entry with all exclusions, so Maven
never walks those POMs itself. POMs are fetched with mvn into the local repository, in batches.
Run: python3 build-tools/flatten-deps.py   (only needed when deps.txt changes)
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
MISSING = set()


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(coords):
    """Fetches the POMs of coords (g, a, v) that are not in the local repository yet."""
    todo = sorted({c for c in coords if not os.path.exists(pom_path(*c)) and c not in MISSING})
    MISSING.update(todo)  # what is still absent after this is not asked for again
    for i in range(0, len(todo), 60):
        batch = todo[i:i + 60]
        deps = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
            "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
            for g, a, v in batch)
        with tempfile.TemporaryDirectory() as d:
            with open(os.path.join(d, "pom.xml"), "w") as f:
                f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                        f'<groupId>tmp</groupId><artifactId>fetch</artifactId><version>1</version><dependencies>{deps}'
                        '</dependencies></project>')
            r = subprocess.run(["mvn", "-B", "-q", "dependency:resolve"], cwd=d, capture_output=True, text=True)
            if r.returncode:
                # Fall back to one at a time so that one missing POM does not hide the others.
                for g, a, v in batch:
                    subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                                    f"-Dartifact={g}:{a}:{v}:pom"], capture_output=True)


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


class Pom:
    cache = {}

    @classmethod
    def load(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            path = pom_path(g, a, v)
            if not os.path.exists(path):
                fetch([key])
            cls.cache[key] = Pom(g, a, v, path) if os.path.exists(path) else None
        return cls.cache[key]

    def __init__(self, g, a, v, path):
        data = open(path, "rb").read()
        data = re.sub(rb'xmlns="[^"]*"', b'xmlns="http://maven.apache.org/POM/4.0.0"', data, count=1)
        if b"xmlns=" not in data[:2000]:
            data = data.replace(b"<project", b'<project xmlns="http://maven.apache.org/POM/4.0.0"', 1)
        root = ET.fromstring(data)
        self.packaging = text(root, "packaging") or "jar"
        self.props = {}
        self.managed = {}
        par = root.find(NS + "parent")
        if par is not None:
            pp = Pom.load(text(par, "groupId"), text(par, "artifactId"), text(par, "version"))
            if pp:
                self.props.update(pp.props)
                self.managed.update(pp.managed)
        self.props.update({"project.version": v, "version": v, "project.groupId": g, "pom.version": v,
                           "project.parent.version": text(par, "version") if par is not None else v})
        pr = root.find(NS + "properties")
        if pr is not None:
            for p in pr:
                self.props[p.tag.replace(NS, "")] = (p.text or "").strip()
        dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
        if dm is not None:
            for d in dm:
                dg, da, dv = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId")), self.sub(text(d, "version"))
                if text(d, "scope") == "import" and dv:
                    bom = Pom.load(dg, da, clean(dv))
                    if bom:
                        self.managed.update(bom.managed)
                elif dv:
                    self.managed[(dg, da)] = clean(dv)
        self.deps = []
        ds = root.find(NS + "dependencies")
        if ds is not None:
            for d in ds:
                if text(d, "optional") == "true" or (text(d, "scope") or "compile") not in ("compile", "runtime"):
                    continue
                dg, da = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
                dv = self.sub(text(d, "version")) or self.managed.get((dg, da))
                if dv:
                    self.deps.append((dg, da, clean(dv), text(d, "classifier")))

    def sub(self, s):
        for _ in range(5):
            if not s or "${" not in s:
                return s
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def clean(v):
    """An exact range [1.2,1.2] or a range gives its (lower) bound, as Gradle's strict versions do."""
    m = re.match(r"^[\[(]([^,\])]*)", v)
    return m.group(1) if m else v


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r"[.\-+]", v)]


def main():
    roots = []
    for line in open(os.path.join(ROOT, "build-tools", "deps.txt")):
        line = line.strip()
        if line and not line.startswith("#"):
            scope, coord = line.split()
            p = coord.split(":") + [None]
            roots.append((scope, p[0], p[1], p[2], p[3] if len(p) > 4 else None))
    excluded = {(g, a) for s, g, a, _, _ in roots if s == "exclude"}
    roots = [r for r in roots if r[0] != "exclude"]
    pins = {(g, a): v for s, g, a, v, _ in roots if s == "pin"}
    roots = [(("main" if s == "pin" else s), g, a, v, c) for s, g, a, v, c in roots]
    fetch([(g, a, v) for _, g, a, v, _ in roots])
    chosen = {}
    while True:
        versions = {}
        scopes, classifiers, managed = {}, {}, {}
        queue = [(s, g, a, v, c) for s, g, a, v, c in roots]
        seen = set()
        while queue:
            s, g, a, v, c = queue.pop()
            if (g, a) in excluded:
                continue
            v = pins.get((g, a), v)
            v = chosen.get((g, a), v) if vkey(chosen.get((g, a), v)) > vkey(v) else v
            if (g, a) not in versions or vkey(v) > vkey(versions[(g, a)]):
                versions[(g, a)] = v
            if c:
                classifiers[(g, a)] = c
            if scopes.get((g, a)) not in ("main", "copy"):
                scopes[(g, a)] = s
            if (g, a, v, s) in seen:
                continue
            seen.add((g, a, v, s))
            pom = Pom.load(g, a, v)
            if not pom:
                print(f"warning: no POM for {g}:{a}:{v}", file=sys.stderr)
                continue
            for k, mv in pom.managed.items():
                if not managed.get(k) or vkey(mv) > vkey(managed[k]):
                    managed[k] = mv
            fetch([(dg, da, dv) for dg, da, dv, _ in pom.deps])
            for dg, da, dv, dc in pom.deps:
                queue.append((s, dg, da, dv, dc))
        for k, mv in managed.items():
            if k in versions and k not in pins and vkey(mv) > vkey(versions[k]) and Pom.load(k[0], k[1], mv):
                versions[k] = mv
        if versions == chosen:
            break
        chosen = versions
    entries = []
    copy = {(g, a) for s, g, a, _, _ in roots if s == "copy"}
    for (g, a), v in sorted(chosen.items()):
        if g == "org.robolectric" and a == "android-all":
            continue
        if g == "com.android.support" or g.startswith("android.arch."):
            continue  # the old support library: androidx replaces it, as jetifier would
        pom = Pom.load(g, a, v)
        if not pom:
            print(f"left out, no POM served: {g}:{a}:{v} (pin a served version in deps.txt if it is needed)")
            continue
        typ = {"bundle": "jar", "maven-plugin": "jar"}.get(pom.packaging, pom.packaging) if pom else "jar"
        if (g, a) in copy:
            continue
        scope = "" if scopes[(g, a)] in ("main", "copy") else "\n      <scope>test</scope>"
        cls = f"\n      <classifier>{classifiers[(g, a)]}</classifier>" if (g, a) in classifiers else ""
        tp = "" if typ == "jar" else f"\n      <type>{typ}</type>"
        entries.append(f"""    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>{tp}{cls}{scope}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")
    path = os.path.join(ROOT, "pom.xml")
    pom = open(path).read()
    start, end = "<!-- BEGIN android-deps -->", "<!-- END android-deps -->"
    i, j = pom.index(start) + len(start), pom.index(end)
    open(path, "w").write(pom[:i] + "\n" + "\n".join(entries) + "\n    " + pom[j:])
    print(f"{len(entries)} dependencies written")


if __name__ == "__main__":
    main()
