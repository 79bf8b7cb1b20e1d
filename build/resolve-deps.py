#!/usr/bin/env python3
"""Writes the flat dependency list of pom.xml from build/deps.txt.

Maven's own resolution fails on AndroidX and MDC POMs (hard version ranges, missing <type>aar</type>),
so this walks the POMs the way Gradle does: the highest version asked for wins, a POM's
<dependencyManagement> raises the version of a module already in the graph (a Gradle constraint),
a `pin` line forces a version, and a KMP root that depends on its own -android/-jvm artifact is
only followed, not added. Every entry is written with its type (from <packaging>) and an exclusion
of everything, so Maven adds nothing on its own.

POMs are fetched by Maven itself into the local repository, one batch for each round.
Run it from the project's root after changing build/deps.txt: python3 build/resolve-deps.py
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")
NS = {"m": "http://maven.apache.org/POM/4.0.0"}
BEGIN, END = "<!-- flat:begin (build/resolve-deps.py) -->", "<!-- flat:end -->"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 0.5, "rc": 1}.get(re.sub(r"\d+$", "", p.lower()), 1.5)
            num = re.search(r"\d+$", p)
            key.append((rank, int(num.group()) if num else 0, p))
    while key and key[-1] == (2, 0, ""):
        key.pop()
    return key + [(1.9, 0, "")]  # a release sorts above its own qualifiers


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")


def fetch(coords):
    missing = sorted({c for c in coords if not os.path.exists(pom_path(*c))})
    if not missing:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in missing)
    with tempfile.TemporaryDirectory() as tmp:
        with open(os.path.join(tmp, "pom.xml"), "w") as f:
            f.write("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
                    "<groupId>x</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>"
                    f"<dependencies>{deps}</dependencies></project>")
        r = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(tmp, "pom.xml"), "dependency:resolve",
                            "-Dmdep.failOnMissing=false"], capture_output=True, text=True)
        if r.returncode:
            # one at a time, so that a missing POM names itself
            for c in missing:
                if not os.path.exists(pom_path(*c)):
                    subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={c[0]}:{c[1]}:{c[2]}:pom",
                                    "-Dtransitive=false"], capture_output=True, text=True)
                    if not os.path.exists(pom_path(*c)):
                        sys.exit(f"cannot fetch POM {':'.join(c)}")


class Pom:
    def __init__(self, g, a, v):
        root = ET.parse(pom_path(g, a, v)).getroot()
        self.props = {"project.version": v, "project.groupId": g, "pom.version": v, "version": v}
        self.managed = {}
        parent = root.find("m:parent", NS)
        if parent is not None:
            pg, pa, pv = (parent.findtext(f"m:{t}", namespaces=NS) for t in ("groupId", "artifactId", "version"))
            fetch([(pg, pa, pv)])
            p = Pom(pg, pa, pv)
            self.props.update({k: val for k, val in p.props.items() if not k.startswith("project.")})
            self.props["project.parent.version"] = pv
            self.managed.update(p.managed)
        for prop in root.findall("m:properties/*", NS):
            self.props[prop.tag.split("}")[1]] = (prop.text or "").strip()
        self.packaging = self.sub(root.findtext("m:packaging", "jar", NS))
        for d in root.findall("m:dependencyManagement/m:dependencies/m:dependency", NS):
            dg, da, dv = (self.sub(d.findtext(f"m:{t}", "", NS)) for t in ("groupId", "artifactId", "version"))
            if d.findtext("m:scope", "", NS) == "import":
                fetch([(dg, da, dv)])
                self.managed.update(Pom(dg, da, dv).managed)
            elif dv:
                self.managed[(dg, da)] = dv
        self.deps = []
        for d in root.findall("m:dependencies/m:dependency", NS):
            if d.findtext("m:scope", "compile", NS) not in ("compile", "runtime"):
                continue
            if d.findtext("m:optional", "false", NS).strip() == "true":
                continue
            dg, da = self.sub(d.findtext("m:groupId", "", NS)), self.sub(d.findtext("m:artifactId", "", NS))
            dv = self.sub(d.findtext("m:version", "", NS)) or self.managed.get((dg, da), "")
            self.deps.append((dg, da, plain(dv)))
        self.kmp_root = any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _ in self.deps)

    def sub(self, s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s.strip()


def plain(v):
    m = re.match(r"^[\[(]([^,\])]*)", v)
    return m.group(1) if m else v


def main():
    roots, pins, drop = [], {}, set()
    for line in open(os.path.join(ROOT, "build", "deps.txt")):
        line = line.split("#")[0].split()
        if not line:
            continue
        if line[0] == "pin":
            g, a, v = line[1].split(":")
            pins[(g, a)] = v
        elif line[0] == "drop":
            drop.add(tuple(line[1].split(":")))
        else:
            roots.append(tuple(line[0].split(":")))
    pick = dict(pins)
    for g, a, v in roots:
        pick[(g, a)] = v if (g, a) not in pick else pick[(g, a)]
    poms = {}
    while True:
        constraints = {}
        todo = [(g, a) for g, a, _ in roots]
        seen = set()
        while todo:
            batch = [(g, a, pick[(g, a)]) for g, a in todo if (g, a) not in seen]
            fetch(batch)
            nxt = []
            for g, a, v in batch:
                if (g, a) in seen:
                    continue
                seen.add((g, a))
                pom = poms.get((g, a, v)) or poms.setdefault((g, a, v), Pom(g, a, v))
                for k, cv in pom.managed.items():
                    constraints.setdefault(k, []).append(plain(cv))
                for dg, da, dv in pom.deps:
                    if (dg, da) in drop or not dv:
                        continue
                    if (dg, da) not in pins and ((dg, da) not in pick or vkey(dv) > vkey(pick[(dg, da)])):
                        pick[(dg, da)] = dv
                    nxt.append((dg, da))
            todo = nxt
        changed = False
        for k in seen:
            if k in pins:
                continue
            for cv in constraints.get(k, []):
                if vkey(cv) > vkey(pick[k]):
                    pick[k], changed = cv, True
        # a module whose picked version changed after its POM was read is walked again
        if not changed and all((g, a, pick[(g, a)]) in poms for g, a in seen):
            break
    out = []
    for g, a in sorted(seen):
        v = pick[(g, a)]
        pom = poms[(g, a, v)]
        if pom.kmp_root or pom.packaging == "pom":
            continue
        t = "aar" if pom.packaging == "aar" else "jar"
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>")
    path = os.path.join(ROOT, "pom.xml")
    text = open(path).read()
    i, j = text.index(BEGIN) + len(BEGIN), text.index(END)
    open(path, "w").write(text[:i] + "\n" + "\n".join(out) + "\n    " + text[j:])
    print(f"{len(out)} dependencies written")


if __name__ == "__main__":
    main()
