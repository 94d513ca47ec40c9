#!/usr/bin/env python3
"""Android resource step of the Maven build (phase generate-sources).

Maven has no Android plug-in here, so this does what Gradle would:
- unpacks each AAR that maven-dependency-plugin copied to target/aar (classes.jar and libs/*.jar
  into target/classes, or target/test-classes for test-only AARs; res/ and R.txt aside);
- compiles and links every library's resources and src/main/res with Debian's aapt2 against
  framework-res.apk, keeping the ids that the committed R.java gives (--stable-ids);
- writes an R class per library package with the linked ids, for the libraries' own code;
- writes com/android/tools/test_config.properties, through which Robolectric finds the
  manifest and the linked resources.
"""
import io
import re
import shutil
import subprocess
import zipfile
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
TARGET = ROOT / "target"
WORK = TARGET / "android"
MANIFEST = ROOT / "src/main/AndroidManifest.xml"
APP_RES = ROOT / "src/main/res"
APP_R = ROOT / "src/main/java/com/galvofen/autoresponder/R.java"
PACKAGE = "com.galvofen.autoresponder"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
AAPT2 = "aapt2"

# Framework resources newer than API 29's framework-res.apk that androidx.core and material name;
# ids as in SDK 35's android.R, which Robolectric runs.
LSTAR_ID = 0x01010647
SYSTEM_COLOR_FIRST_ID = 0x0106001D
SYSTEM_PALETTES = ["neutral1", "neutral2", "accent1", "accent2", "accent3"]
SYSTEM_SHADES = [0, 10, 50, 100, 200, 300, 400, 500, 600, 700, 800, 900, 1000]


def run(*args):
    subprocess.run([str(a) for a in args], check=True)


def unpack(aar, classes_dir):
    """Unpacks one AAR; returns (package, R.txt text, res dir or None)."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for jar in names:
            if jar == "classes.jar" or (jar.startswith("libs/") and jar.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(jar))) as j:
                    j.extractall(classes_dir)
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        symbols = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
        res_files = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        res_dir = None
        if res_files:
            dest = WORK / "aar" / aar.stem
            for n in res_files:
                z.extract(n, dest)
            res_dir = dest / "res"
            expand_macros(res_dir)
    return package, symbols, res_dir


def expand_macros(res_dir):
    """aapt2 2.19 does not know <macro>: put each macro's value where it is used."""
    macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>\n?')
    files = list(res_dir.rglob("*.xml"))
    values = {}
    for f in files:
        values.update(macro.findall(f.read_text("utf-8")))
    if not values:
        return
    use = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    for f in files:
        text = f.read_text("utf-8")
        if "macro" not in text:
            continue
        text = macro.sub("\n", text)
        while use.search(text):
            text = use.sub(lambda m: values[m.group(1)], text)
        f.write_text(text, "utf-8")


def framework_stub():
    """A tiny package named "android" holding the framework resources framework-res.apk lacks."""
    stub = WORK / "android-stub"
    values = stub / "res/values"
    values.mkdir(parents=True, exist_ok=True)
    lines = ['<attr name="lStar" format="float"/>',
             f'<public type="attr" name="lStar" id="0x{LSTAR_ID:08x}"/>']
    next_id = SYSTEM_COLOR_FIRST_ID
    for palette in SYSTEM_PALETTES:
        for shade in SYSTEM_SHADES:
            name = f"system_{palette}_{shade}"
            lines.append(f'<color name="{name}">#ff808080</color>')
            lines.append(f'<public type="color" name="{name}" id="0x{next_id:08x}"/>')
            next_id += 1
    (values / "public.xml").write_text("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    (stub / "AndroidManifest.xml").write_text(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(AAPT2, "compile", "--dir", values.parent, "-o", stub / "res.zip")
    run(AAPT2, "link", "--manifest", stub / "AndroidManifest.xml", "-o", stub / "android.apk",
        stub / "res.zip")
    return stub / "android.apk"


def stable_ids():
    """The ids that the committed R.java gives, in aapt2's --stable-ids form."""
    lines = []
    kind = None
    for line in APP_R.read_text("utf-8").splitlines():
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.match(r"\s*public static int (\w+)\s*=\s*(\d+);", line)
        if m and kind:
            lines.append(f"{PACKAGE}:{kind}/{m.group(1)} = 0x{int(m.group(2)):08x}")
    path = WORK / "stable-ids.txt"
    path.write_text("\n".join(lines) + "\n")
    return path


def parse_symbols(text):
    """R.txt lines: 'int type name value' or 'int[] styleable name { values }'."""
    symbols = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r_class(package, wanted, linked, out_dir):
    """An R class for one library package, its symbols with the linked values."""
    classes = {}
    for kind, name in wanted:
        if (kind, name) in linked:
            classes.setdefault(kind, []).append((name,) + linked[(kind, name)])
    out = out_dir / package.replace(".", "/") / "R.java"
    out.parent.mkdir(parents=True, exist_ok=True)
    body = [f"package {package};", "", "public final class R {"]
    for kind in sorted(classes):
        body.append(f"    public static final class {kind} {{")
        for name, java_type, value in sorted(classes[kind]):
            if java_type == "int[]":
                body.append(f"        public static final int[] {name} = {{ {value.strip('{} ')} }};")
            else:
                body.append(f"        public static final int {name} = {value};")
        body.append("    }")
    body.append("}")
    out.write_text("\n".join(body) + "\n")


def main():
    if WORK.exists():
        shutil.rmtree(WORK)
    WORK.mkdir(parents=True)
    classes = TARGET / "classes"
    test_classes = TARGET / "test-classes"
    main_aars = sorted((TARGET / "aar/main").glob("*.aar"))
    main_names = {a.name for a in main_aars}
    test_aars = [a for a in sorted((TARGET / "aar/test").glob("*.aar")) if a.name not in main_names]

    libraries = {}
    compiled = []
    for aar in main_aars:
        package, symbols, res_dir = unpack(aar, classes)
        libraries.setdefault(package, {}).update(parse_symbols(symbols))
        if res_dir:
            out = WORK / "compiled" / f"{aar.stem}.zip"
            out.parent.mkdir(parents=True, exist_ok=True)
            run(AAPT2, "compile", "--dir", res_dir, "-o", out)
            compiled.append(out)
    for aar in test_aars:
        unpack(aar, test_classes)

    app_zip = WORK / "compiled" / "app.zip"
    run(AAPT2, "compile", "--dir", APP_RES, "-o", app_zip)
    link = [AAPT2, "link", "-I", FRAMEWORK_RES, "-I", framework_stub(),
            "--manifest", MANIFEST, "--auto-add-overlay", "--stable-ids", stable_ids(),
            "--output-text-symbols", WORK / "R.txt", "-o", WORK / "resources.ap_"]
    for z in compiled + [app_zip]:
        link += ["-R", z]
    run(*link)

    linked = parse_symbols((WORK / "R.txt").read_text("utf-8"))
    r_dir = TARGET / "generated-sources/r"
    if r_dir.exists():
        shutil.rmtree(r_dir)
    for package, wanted in libraries.items():
        if wanted and package != PACKAGE:
            write_r_class(package, wanted, linked, r_dir)

    config = test_classes / "com/android/tools/test_config.properties"
    config.parent.mkdir(parents=True, exist_ok=True)
    config.write_text(
        f"android_merged_manifest={MANIFEST}\n"
        f"android_resource_apk={WORK / 'resources.ap_'}\n"
        f"android_custom_package={PACKAGE}\n")


if __name__ == "__main__":
    main()
