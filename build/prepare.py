#!/usr/bin/env python3
"""Runs in generate-sources (through build/prepare.sh), from the project's root.

1. Unzips every AAR that Maven copied to target/aar/{main,test}; its classes.jar and libs/*.jar go to
   target/classes (target/test-classes for the test-only AARs).
2. Copies each AAR's res/ and rewrites what Debian's aapt (v1, API 29) cannot read.
3. Runs aapt over src/main/res and the AARs' res: R.java for the app's packages and each AAR's package,
   and target/resources.ap_, which Robolectric reads (target/test-classes/com/android/tools/test_config.properties).
4. Lays target/built-sources: the files of src/main/java that build/left-out.txt does not name.
5. Compiles the native library's stand-in (stubs/native) for this machine into target/native.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["io.p100.app", "com.gallaza.gallazaSdk"]


def unzip_aars():
    for scope, dest in (("main", f"{T}/classes"), ("test", f"{T}/test-classes")):
        os.makedirs(dest, exist_ok=True)
        for aar in sorted(glob.glob(f"{T}/aar/{scope}/*.aar")):
            out = aar[:-4]
            stamp = out + ".stamp"
            if os.path.exists(stamp):
                continue
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar) and os.path.getsize(jar) > 22:
                    with zipfile.ZipFile(jar) as z:
                        for name in z.namelist():
                            if not name.startswith("META-INF/") or name.startswith("META-INF/services/") or name.endswith(".kotlin_module"):
                                z.extract(name, dest)
            open(stamp, "w").close()


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def sanitize(src, dst, public):
    """Copies an AAR's res/ to dst, rewritten for aapt v1 and API 29."""
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    files = []
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) > 29:
            continue
        for name in sorted(os.listdir(os.path.join(src, folder))):
            files.append((folder, name))
    texts = {}
    for folder, name in files:
        path = os.path.join(src, folder, name)
        if not name.endswith(".xml"):
            texts[(folder, name)] = None
            continue
        text = open(path, encoding="utf-8").read()
        for mname, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[mname] = value
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        texts[(folder, name)] = text
    for (folder, name), text in texts.items():
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        target = os.path.join(dst, folder, name)
        if text is None:
            shutil.copyfile(os.path.join(src, folder, name), target)
            continue
        for _ in range(3):
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if folder.startswith("values"):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r"<attr \1", text)

            def attr(m):
                return m.group(0) if m.group(2) in public else f'{m.group(1)}android_{m.group(2)}" format="float"'
            text = re.sub(r'(<attr name=")android:(\w+)"', attr, text)
            text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                          lambda m: m.group(0) if m.group(1) in public else "", text)
        else:
            text = text.replace('"@id/', '"@+id/')
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in public else "", text)
        open(target, "w", encoding="utf-8").write(text)


def aar_package(folder):
    manifest = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def resources():
    aars = [d for d in sorted(glob.glob(f"{T}/aar/main/*/")) if os.path.isdir(d)]
    inputs = [f for f in glob.glob("src/main/res/**", recursive=True) if os.path.isfile(f)]
    inputs.append("src/main/AndroidManifest.xml")
    apk = f"{T}/resources.ap_"
    if os.path.exists(apk) and os.path.exists(f"{T}/generated-sources/r") and \
            all(os.path.getmtime(f) <= os.path.getmtime(apk) for f in inputs):
        return
    public = framework_attrs()
    res_dirs, packages = ["src/main/res"], list(APP_PACKAGES[1:])
    for d in aars:
        rtxt = os.path.join(d, "R.txt")
        if not (os.path.exists(rtxt) and os.path.getsize(rtxt) > 0):
            continue
        packages.append(aar_package(d))
        if os.path.isdir(os.path.join(d, "res")):
            clean = os.path.join(d.rstrip("/") + ".res")
            sanitize(os.path.join(d, "res"), clean, public)
            res_dirs.append(clean)
    shutil.rmtree(f"{T}/generated-sources/r", ignore_errors=True)
    os.makedirs(f"{T}/generated-sources/r", exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml"]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    cmd += ["-I", FRAMEWORK, "-J", f"{T}/generated-sources/r", "--extra-packages",
            ":".join(dict.fromkeys(p for p in packages if p != APP_PACKAGES[0])),
            "--min-sdk-version", "23", "--target-sdk-version", "34", "-F", apk]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt failed:\n" + r.stderr)


def test_config():
    os.makedirs(f"{T}/test-classes/com/android/tools", exist_ok=True)
    with open(f"{T}/test-classes/com/android/tools/test_config.properties", "w") as f:
        f.write(f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n")
        f.write(f"android_resource_apk={os.path.abspath(T + '/resources.ap_')}\n")
        f.write(f"android_custom_package={APP_PACKAGES[0]}\n")


def built_sources():
    left_out = set()
    for line in open("build/left-out.txt", encoding="utf-8"):
        line = line.split("#")[0].strip()
        if line:
            left_out.add(line)
    out = f"{T}/built-sources"
    wanted = {}
    for path in glob.glob("src/main/java/**/*.*", recursive=True):
        rel = os.path.relpath(path, "src/main/java")
        if rel.endswith((".kt", ".java")) and rel not in left_out:
            wanted[rel] = os.path.abspath(path)
    if os.path.isdir(out):
        for path in glob.glob(f"{out}/**/*.*", recursive=True):
            rel = os.path.relpath(path, out)
            if rel not in wanted:
                os.remove(path)
    for rel, path in wanted.items():
        link = os.path.join(out, rel)
        if not os.path.islink(link):
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(path, link)


def native():
    os.makedirs(f"{T}/native", exist_ok=True)
    java_home = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    include = [f"-I{java_home}/include", f"-I{java_home}/include/linux"]
    subprocess.run(["gcc", "-shared", "-fPIC", *include, "-o", f"{T}/native/libnative-lib.so", "stubs/native/native-lib.c"], check=True)
    subprocess.run(["gcc", "-shared", "-fPIC", "-o", f"{T}/native/libjniidengine.so", "stubs/native/jniidengine.c"], check=True)
    subprocess.run(["gcc", "-shared", "-fPIC", "-O2", *include, "-o", f"{T}/native/libimage_processing_util_jni.so", "stubs/native/image_processing_util_jni.c"], check=True)


if __name__ == "__main__":
    unzip_aars()
    resources()
    test_config()
    built_sources()
    native()
