// Build step run by Maven at generate-sources (Java single-file launch):
//  1. puts the classes of every AAR on the class path (unzipped into the classes folder) and keeps a copy of its res/
//     that Debian's aapt v1 can link;
//  2. lays out the source tree to compile: src/main/java and stubs/java less the pom's excluded.sources;
//  3. pins every resource of the app to the id its first-commit R.java gives (a generated values/public.xml), links
//     the manifest, res and assets with aapt against framework-res.apk, and fails when a linked id differs from R.java;
//  4. writes an R class for each library package from the linked ids, and the Robolectric test config.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All state shared between methods lives in static fields and is set at the start of main: unpack,
 * fixRes and frameworkAttrs read base, out and android, and swap reads swapType. Any method that
 * uses a path field must therefore run only after main has assigned it.
 */
public class AndroidBuild {
    /**
     * Used twice: as the -I include when linking, so that android: references resolve, and as the
     * input to aapt dump, which gives the list of framework attribute names.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * base is the project folder (args[0]) and out is the build output folder (args[1]). android
     * is the work folder out/android, which holds aars.txt, the unpacked AARs, res-app, the linked
     * apk and R.txt.
     */
    static Path base, out, android;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        out = Paths.get(args[1]).toAbsolutePath();
        android = out.resolve("android");
        List<String> excluded = new ArrayList<>();
        // Splitting an empty string yields one empty element, which isBlank drops, so running with
        // no third argument gives an empty list. An entry "com/x" excludes the file com/x and
        // everything under com/x/, but not com/xy/Z.java.
        for (String s : (args.length > 2 ? args[2] : "").split("\\s+")) if (!s.isBlank()) excluded.add(s.trim());
        Files.createDirectories(out.resolve("classes"));

        List<Aar> aars = new ArrayList<>();
        // aars.txt is read as free text, and every absolute path ending in .aar with no whitespace
        // is taken. The seen set keeps only the first occurrence of each path, so each AAR is
        // unpacked once, in order of first appearance. That order later sets the -S order and
        // decides which library wins a name clash.
        Matcher m = Pattern.compile("(/\\S+?\\.aar)").matcher(Files.readString(android.resolve("aars.txt")));
        Set<String> seen = new HashSet<>();
        while (m.find()) if (seen.add(m.group(1))) aars.add(unpack(Paths.get(m.group(1))));

        Path src = out.resolve("src-main");
        // src-main is rebuilt from scratch on every run, because createSymbolicLink fails when the
        // link already exists.
        deleteTree(src);
        // pinned maps resource type to R field name to id. TreeMaps keep the generated XML sorted
        // by type and then by name.
        Map<String, Map<String, Integer>> pinned = new TreeMap<>();
        // The key is the path relative to its root, so an R.java at the same relative path in both
        // roots lands twice in the same list and both copies are parsed.
        Map<String, List<Path>> rFiles = new LinkedHashMap<>();
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs/java"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = root.relativize(f).toString();
                    // R.java files are collected before the exclusion test, so an excluded R.java
                    // still pins its ids even though it is not compiled.
                    if (f.getFileName().toString().equals("R.java")) rFiles.computeIfAbsent(rel, k -> new ArrayList<>()).add(f);
                    if (excluded.stream().anyMatch(e -> rel.equals(e) || rel.startsWith(e.endsWith("/") ? e : e + "/"))) continue;
                    Path link = src.resolve(rel);
                    Files.createDirectories(link.getParent());
                    // These are links, not copies, so the compiled tree always reflects the
                    // current sources.
                    Files.createSymbolicLink(link, f);
                }
            }
        }
        Set<String> appPackages = new TreeSet<>();
        List<String> errors = new ArrayList<>();
        Map<Integer, String> byId = new HashMap<>();
        Map<String, RClass> appR = new LinkedHashMap<>();
        // Each R.java is parsed into "type/name" to value entries. appR keeps only the last R.java
        // parsed for each package.
        for (List<Path> fs : rFiles.values()) for (Path f : fs) {
            RClass r = RClass.parseJava(f);
            appPackages.add(r.pkg);
            appR.put(r.pkg, r);
            for (Map.Entry<String, Integer> e : r.ints.entrySet()) {
                String type = e.getKey().substring(0, e.getKey().indexOf('/'));
                // Styleable ints are positions inside the styleable arrays, not resource ids, so
                // they are neither pinned nor checked for clashes.
                if (type.equals("styleable")) continue;
                // put returns the earlier id. When two R.java files give different ids to the same
                // name, an error is recorded. Errors are collected rather than thrown, so every
                // clash is reported together after linking.
                Integer old = pinned.computeIfAbsent(type, k -> new TreeMap<>()).put(e.getKey().substring(type.length() + 1), e.getValue());
                if (old != null && !old.equals(e.getValue())) errors.add("R.java ids differ for " + e.getKey() + ": " + hex(old) + " / " + hex(e.getValue()));
                // byId maps each id back to a name and catches one id used for two different
                // resources, for example attr/a and attr/b both at 0x7f010000.
                String other = byId.put(e.getValue(), e.getKey());
                if (other != null && !other.equals(e.getKey())) errors.add("R.java id " + hex(e.getValue()) + " names both " + other + " and " + e.getKey());
            }
        }

        // This recovers attr ids that appear only inside R.java's styleable arrays. For an array
        // Foo, each field Foo_bar gives the position of bar's id. For example, Foo = {0x7f010003,
        // 0x0101000e} with Foo_bar = 0 pins attr/bar at 0x7f010003.
        for (RClass r : appR.values())
            for (Map.Entry<String, int[]> e : r.arrays.entrySet()) {
                String st = e.getKey().substring("styleable/".length());
                for (Map.Entry<String, Integer> f : r.ints.entrySet()) {
                    String k = f.getKey();
                    // Fields named Foo_android_x refer to framework attributes, which the app does
                    // not own, so they are skipped.
                    if (!k.startsWith("styleable/" + st + "_") || k.startsWith("styleable/" + st + "_android_")) continue;
                    String attr = k.substring(("styleable/" + st + "_").length());
                    int i = f.getValue();
                    // The bounds test guards against an index past the array's end. Only app ids
                    // (package byte 0x7f) are taken, and an attr already pinned directly keeps its
                    // own id.
                    if (i < e.getValue().length && !pinned.getOrDefault("attr", Map.of()).containsKey(attr)
                            && (e.getValue()[i] >>> 24) == 0x7f)
                        pinned.computeIfAbsent("attr", x -> new TreeMap<>()).put(attr, e.getValue()[i]);
                }
            }

        Path resApp = android.resolve("res-app");
        deleteTree(resApp);
        // The app's res is copied into res-app, so that the generated files can be added without
        // touching the source tree.
        if (Files.isDirectory(base.resolve("src/main/res"))) copyTree(base.resolve("src/main/res"), resApp, null);
        // values is created even when the app has no res, because every generated XML file is
        // written there.
        Files.createDirectories(resApp.resolve("values"));
        Map<String, Map<String, String>> defined = new HashMap<>(); // type -> R name -> resource name
        // defined maps each type to R field names (dots turned into underscores) and then to the
        // resource name as written. public.xml is only emitted for names found here.
        scanDefined(resApp, defined);
        // aapt v1 pins only what the app's own res defines: an attr that a library defines is declared again there
        Map<String, String> libAttrs = new HashMap<>();
        // This matches a whole attr element, either self-closing or with a body up to </attr>.
        // DOTALL lets that body span several lines.
        Pattern attrDef = Pattern.compile("<attr\\s[^>]*?name=\"(\\w+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        for (Aar a : aars) if (a.res != null) {
            Path v = a.res.resolve("values/values.xml");
            if (!Files.exists(v)) continue;
            // A match is kept when it has format= or is not self-closing, because the group(2)
            // form ">...</attr>" is always longer than "/>". A bare <attr name="x"/> only refers
            // to an attr and does not define it. putIfAbsent lets the first AAR win.
            Matcher am = attrDef.matcher(Files.readString(v));
            while (am.find()) if (am.group().contains("format=") || am.group(2).length() > 2) libAttrs.putIfAbsent(am.group(1), am.group());
        }
        // This builder collects both the attrs declared again here and the simple values copied
        // from libraries, and is written out as zz_pinned_attrs.xml.
        StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String n : pinned.getOrDefault("attr", Map.of()).keySet())
            if (!defined.getOrDefault("attr", Map.of()).containsKey(n) && libAttrs.containsKey(n)) {
                attrs.append("  ").append(libAttrs.get(n)).append("\n");
                // Recording the attr as defined here is what lets the public.xml loop below pin
                // it.
                put(defined, "attr", n);
            }
        // This matches value elements whose body holds no nested tag; the back-reference \1
        // requires the matching closing tag. For item, the real type is read from its type
        // attribute on the lines that follow.
        Pattern valueDef = Pattern.compile("<(color|dimen|string|bool|integer|item)\\s[^>]*?name=\"([\\w.]+)\"[^>]*?(/>|>[^<]*</\\1>)");
        for (Aar a : aars) if (a.res != null) {
            Path v = a.res.resolve("values/values.xml");
            if (Files.exists(v)) {
                Matcher vm = valueDef.matcher(Files.readString(v));
                while (vm.find()) {
                    String t = vm.group(1);
                    if (t.equals("item")) {
                        Matcher tt = Pattern.compile("type=\"(\\w+)\"").matcher(vm.group());
                        if (!tt.find()) continue;
                        t = tt.group(1);
                    }
                    // R field names use underscores, so the name is compared in that form: a
                    // library value "Foo.Bar" is looked up as Foo_Bar. A value is copied only when
                    // R.java pins it and the app's res does not already define it.
                    if (!pinned.getOrDefault(t, Map.of()).containsKey(vm.group(2).replace('.', '_'))) continue;
                    if (defined.getOrDefault(t, Map.of()).containsKey(vm.group(2).replace('.', '_'))) continue;
                    attrs.append("  ").append(vm.group()).append("\n");
                    put(defined, t, vm.group(2));
                }
            }
            // File resources take their type from the folder name before the first "-"
            // (drawable-hdpi gives drawable), and their name from the file name before the first
            // dot (icon.9.png gives icon).
            try (Stream<Path> files = Files.walk(a.res)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String type = f.getParent().getFileName().toString().split("-")[0], fn = f.getFileName().toString();
                    String n = fn.substring(0, fn.indexOf('.') < 0 ? fn.length() : fn.indexOf('.'));
                    if (type.equals("values") || !pinned.getOrDefault(type, Map.of()).containsKey(n)) continue;
                    Path t = resApp.resolve(a.res.relativize(f).toString());
                    // A file already at the same path in res-app is kept, so the app or an earlier
                    // AAR wins. A name the app already defines is only copied into a qualifier
                    // folder that res-app already has.
                    if (Files.exists(t) || (defined.getOrDefault(type, Map.of()).containsKey(n) && !Files.isDirectory(t.getParent()))) continue;
                    Files.createDirectories(t.getParent());
                    Files.copy(f, t);
                    put(defined, type, n);
                }
            }
        }
        Files.writeString(resApp.resolve("values/zz_pinned_attrs.xml"), attrs.append("</resources>\n"));
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Every pinned id gets an item declaration, so aapt has an entry to pin whether or not any
        // layout creates it with @+id. The put lets public.xml include it.
        for (String id : pinned.getOrDefault("id", Map.of()).keySet()) {
            ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            put(defined, "id", id);
        }
        Files.writeString(resApp.resolve("values/zz_pinned_ids.xml"), ids.append("</resources>\n"));
        // aapt v1 insists that attr is the package's first type (0x01): when R.java gives attr another type id, attr
        // is linked as type 0x01 and the type that R.java puts at 0x01 as attr's, and the linked table is swapped back.
        swapType = pinned.getOrDefault("attr", Map.of()).values().stream().map(v -> (v >> 16) & 0xff).findFirst().orElse(1);
        // swapType, set just above, is the type byte of the alphabetically first pinned attr, or 1
        // when no attr is pinned; only that one attr's byte is read. Each public id passes through
        // swap, so with swapType 3, attr 0x7f030005 is written as 0x7f010005.
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Map<String, Integer>> t : pinned.entrySet())
            for (Map.Entry<String, Integer> e : t.getValue().entrySet()) {
                // A pinned name that no res folder defines is left out of public.xml. The name
                // written is the resource name in its original form, which may contain dots.
                String name = defined.getOrDefault(t.getKey(), Map.of()).get(e.getKey());
                if (name != null) pub.append("  <public type=\"").append(t.getKey()).append("\" name=\"").append(name)
                        .append("\" id=\"").append(hex(swap(e.getValue()))).append("\"/>\n");
            }
        Files.writeString(resApp.resolve("values/public.xml"), pub.append("</resources>\n"));

        Path rGen = android.resolve("r-gen");
        deleteTree(rGen);
        Files.createDirectories(rGen);
        // --auto-add-overlay lets a later -S folder add resources the earlier ones lack. The app's
        // res-app is the first -S, and the AAR res folders follow in aars.txt order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-S", resApp.toString()));
        for (Aar a : aars) if (a.res != null) { cmd.add("-S"); cmd.add(a.res.toString()); }
        // -F writes the linked apk, -J writes a generated R.java into r-gen, and
        // --output-text-symbols writes R.txt into the android folder, which is read below.
        cmd.addAll(List.of("-I", FRAMEWORK, "-F", android.resolve("resources.ap_").toString(), "-J", rGen.toString(),
                "--output-text-symbols", android.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Output and errors are merged and read to the end before waitFor, so a full pipe cannot
        // stall aapt. The log is printed only when aapt fails.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(log);
            throw new IllegalStateException("aapt failed");
        }
        // This puts the type ids in the apk back into R.java's layout, so that code built against
        // R.java finds its resources at runtime.
        if (swapType != 1) swapTypes(android.resolve("resources.ap_"));
        RClass linked = RClass.parseTxt(android.resolve("R.txt"), "linked");
        // R.txt still holds the link-time layout, so every id is swapped back. Styleable ints are
        // array positions and stay as they are, while swap leaves framework ids in the arrays
        // unchanged.
        linked.ints.replaceAll((k, v) -> k.startsWith("styleable/") ? v : swap(v));
        linked.arrays.replaceAll((k, v) -> Arrays.stream(v).map(AndroidBuild::swap).toArray());
        // missing counts R.java entries that the link lacks. It only leads to a notice, unlike a
        // value mismatch, which is an error.
        int missing = 0;
        for (RClass r : appR.values()) {
            for (Map.Entry<String, Integer> e : r.ints.entrySet()) {
                if (e.getKey().startsWith("styleable/")) continue;
                Integer v = linked.ints.get(e.getKey());
                if (v == null) missing++;
                else if (!v.equals(e.getValue())) errors.add(r.pkg + ".R." + e.getKey().replace('/', '.') + " is " + hex(e.getValue()) + " in R.java, linked " + hex(v));
            }
            // the code reads attributes through R.java's own styleable arrays: their attr ids must be linked as they are
            Set<Integer> attrIds = linked.ints.entrySet().stream().filter(e -> e.getKey().startsWith("attr/")).map(Map.Entry::getValue).collect(Collectors.toSet());
            // Each app attr id in R.java's styleable arrays must appear among the linked attr ids;
            // one that does not only adds to missing.
            for (Map.Entry<String, int[]> e : r.arrays.entrySet())
                for (int id : e.getValue()) if ((id >>> 24) == 0x7f && !attrIds.contains(id)) missing++;
        }
        // Errors from both R.java consistency and the link comparison are printed before the
        // single failure.
        if (!errors.isEmpty()) {
            errors.forEach(System.err::println);
            throw new IllegalStateException(errors.size() + " resource id error(s)");
        }
        if (missing > 0) System.out.println("[android] " + missing + " R.java entries have no resource yet");

        // Seeding written with the app's packages means no library R is generated for a package
        // the app already has. add also skips a second AAR with the same package, so the first one
        // wins.
        Set<String> written = new HashSet<>(appPackages);
        for (Aar a : aars) {
            if (a.pkg == null || a.rTxt == null || !written.add(a.pkg)) continue;
            // The library's R.txt supplies the field names, and toJava takes each value from the
            // link where the link has that key. Library code thus sees the app's final ids.
            RClass lib = RClass.parseTxt(a.rTxt, a.pkg);
            // Writing under src-main/_r puts the class into the tree compiled with the rest of the
            // sources.
            Path f = src.resolve("_r/" + a.pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, lib.toJava(linked));
        }

        // When the project has no assets, the assets key points at android/no-assets. The packages
        // are joined with commas in sorted order.
        Path cfg = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + (Files.isDirectory(assets) ? assets : android.resolve("no-assets")) + "\n"
                + "android_custom_package=" + String.join(",", appPackages) + "\n");
    }

    // ---- type swap in the linked table and compiled XML
    static int swapType = 1;

    /**
     * swap exchanges type byte 1 and type byte swapType in app ids, and returns every other id
     * unchanged. With swapType 3, 0x7f010002 becomes 0x7f030002, 0x7f030002 becomes 0x7f010002,
     * and 0x7f050001 stays. Because it is its own inverse, the same function maps ids both into
     * and out of the link layout.
     */
    static int swap(int id) {
        if (swapType == 1 || (id >>> 24) != 0x7f) return id;
        int t = (id >> 16) & 0xff;
        return t == 1 ? (id & 0xff00ffff) | (swapType << 16) : t == swapType ? (id & 0xff00ffff) | 0x10000 : id;
    }

    /**
     * Every entry is copied into a sibling file, which then replaces the apk. The buffer wraps
     * data itself, so the swaps edit the bytes that are written.
     */
    static void swapTypes(Path apk) throws IOException {
        Path tmp = apk.resolveSibling("swapped.ap_");
        try (ZipFile in = new ZipFile(apk.toFile()); ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data;
                try (InputStream is = in.getInputStream(e)) { data = is.readAllBytes(); }
                java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                // Binary XML starts with chunk type 0x0003, which tells compiled XML apart from
                // plain-text files. The Android resource format is little-endian, which is why the
                // buffer is set to that order.
                if (e.getName().equals("resources.arsc")) swapTable(b);
                else if (e.getName().endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                // A STORED entry needs its size and CRC set before putNextEntry; for deflated
                // entries the stream computes them.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zout.putNextEntry(n);
                zout.write(data);
                zout.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * In a Res_value, the data type is the byte at offset 3 and the data is the int at offset 4.
     * Types 1, 2, 7 and 8 are references and attribute references, static and dynamic, whose data
     * is a resource id.
     */
    static void swapValue(java.nio.ByteBuffer b, int at) { // Res_value at 'at'
        int type = b.get(at + 3) & 0xff;
        if (type == 1 || type == 2 || type == 7 || type == 8) b.putInt(at + 4, swap(b.getInt(at + 4)));
    }

    /**
     * This walks the top-level chunks, starting after the table header, whose size is at offset 2.
     * Only the package chunk (0x0200) whose id is 0x7f is changed.
     */
    static void swapTable(java.nio.ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200 && b.getInt(pos + 8) == 0x7f) {
                // The package header holds the id at offset 8, then a 256-byte name, then the
                // offset of the type string pool. Swapping the first and the swapType-th entries
                // of the pool's offset array keeps each type's name matching its new id.
                int typeStrings = pos + b.getInt(pos + 8 + 4 + 256);
                int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
                int first = b.getInt(offsets), other = b.getInt(offsets + 4 * (swapType - 1));
                b.putInt(offsets, other);
                b.putInt(offsets + 4 * (swapType - 1), first);
                // Child chunks start after the package header. For both typeSpec (0x0202) and type
                // (0x0201) chunks, the type id is the byte at offset 8.
                int c = pos + (b.getShort(pos + 2) & 0xffff);
                while (c < pos + size) {
                    int ct = b.getShort(c) & 0xffff, cs = b.getInt(c + 4);
                    if (ct == 0x0202 || ct == 0x0201) {
                        int id = b.get(c + 8) & 0xff;
                        b.put(c + 8, (byte) (id == 1 ? swapType : id == swapType ? 1 : id));
                    }
                    if (ct == 0x0201) {
                        // A type chunk holds the entry count at offset 12 and the start of entry
                        // data at offset 16, with the offset array right after the header. An
                        // offset of -1 means the configuration has no value for that entry.
                        int count = b.getInt(c + 12), start = c + b.getInt(c + 16), offs = c + (b.getShort(c + 2) & 0xffff);
                        for (int i = 0; i < count; i++) {
                            int o = b.getInt(offs + 4 * i);
                            if (o == -1) continue;
                            int en = start + o, esize = b.getShort(en) & 0xffff;
                            // Flag 1 marks a map entry. It holds its parent id at offset 8 and its
                            // count at offset 12, followed by 12-byte pairs of an attr id and a
                            // Res_value. A simple entry has a single Res_value right after its
                            // header.
                            if ((b.getShort(en + 2) & 1) != 0) {
                                b.putInt(en + 8, swap(b.getInt(en + 8)));
                                int n = b.getInt(en + 12);
                                for (int k = 0, m = en + esize; k < n; k++, m += 12) {
                                    b.putInt(m, swap(b.getInt(m)));
                                    swapValue(b, m + 4);
                                }
                            } else swapValue(b, en + esize);
                        }
                    }
                    c += cs;
                }
            }
            pos += size;
        }
    }

    /**
     * Compiled XML is a flat run of chunks. The resource map (0x0180) lists the attr id for each
     * attribute name. A start element (0x0102) has an extension holding the attribute start, size
     * and count at offsets 8, 10 and 12, with each attribute's value at offset 12. A CDATA chunk
     * (0x0104) keeps its value after a 4-byte string index.
     */
    static void swapXml(java.nio.ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff;
        while (pos < b.limit()) {
            int type = b.getShort(pos) & 0xffff, hs = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0180) for (int i = pos + hs; i < pos + size; i += 4) b.putInt(i, swap(b.getInt(i)));
            else if (type == 0x0102) {
                int ext = pos + hs, start = b.getShort(ext + 8) & 0xffff, asize = b.getShort(ext + 10) & 0xffff, n = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < n; i++) swapValue(b, ext + start + i * asize + 12);
            } else if (type == 0x0104) swapValue(b, pos + hs + 4);
            pos += size;
        }
    }

    // ---- AARs
    static class Aar { Path res, rTxt; String pkg; }

    /**
     * Unpacked files go to android/aar/<name>. Work is redone unless both the .done marker and the
     * marker in classes exist, so wiping the classes folder also re-extracts its classes. The
     * markers are written last, so an interrupted unpack is repeated in full.
     */
    static Aar unpack(Path file) throws Exception {
        String name = file.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = android.resolve("aar/" + name);
        Path done = dir.resolve(".done");
        if (!Files.exists(done) || !Files.exists(out.resolve("classes/.aar-" + name))) {
            deleteTree(dir);
            Files.createDirectories(dir);
            try (ZipFile zip = new ZipFile(file.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        Path jar = dir.resolve(n.replace('/', '_'));
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, jar); }
                        extractClasses(jar, out.resolve("classes"));
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        // res/ is kept raw under raw-res, and fixRes writes the linkable copy to
                        // res, which is the folder that Aar.res points to.
                        Path t = dir.resolve(n.startsWith("res/") ? "raw-" + n : n);
                        Files.createDirectories(t.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, t); }
                    }
                }
            }
            if (Files.isDirectory(dir.resolve("raw-res"))) fixRes(dir.resolve("raw-res"), dir.resolve("res"));
            Files.writeString(done, "");
            Files.writeString(out.resolve("classes/.aar-" + name), "");
        }
        Aar a = new Aar();
        if (Files.isDirectory(dir.resolve("res"))) a.res = dir.resolve("res");
        if (Files.exists(dir.resolve("R.txt"))) a.rTxt = dir.resolve("R.txt");
        if (Files.exists(dir.resolve("AndroidManifest.xml"))) {
            // The package is the first package="..." attribute in the manifest. An AAR without one
            // gets no R class.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find()) a.pkg = m.group(1);
        }
        return a;
    }

    /**
     * Jar manifests, signature files and module-info are skipped. The classes of every jar share
     * one folder, and a class found in a later jar replaces the earlier copy.
     */
    static void extractClasses(Path jar, Path to) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA|EC)")
                        || n.endsWith("module-info.class")) continue;
                Path t = to.resolve(n);
                Files.createDirectories(t.getParent());
                try (InputStream in = zip.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
            }
        }
    }

    /**
     * This in-memory cache is filled once per run. framework-attrs.txt keeps the list on disk
     * between runs.
     */
    static Set<String> frameworkAttrs;

    /**
     * The names come from every "android:attr/<name>" that aapt's resource dump prints for the
     * framework apk, and they are stored one per line.
     */
    static Set<String> frameworkAttrs() throws Exception {
        if (frameworkAttrs != null) return frameworkAttrs;
        Path cache = android.resolve("framework-attrs.txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            String s = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                System.err.println(s);
                throw new IllegalStateException("aapt dump failed");
            }
            Set<String> names = new TreeSet<>();
            Matcher m = Pattern.compile("android:attr/(\\w+)").matcher(s);
            while (m.find()) names.add(m.group(1));
            Files.writeString(cache, String.join("\n", names));
        }
        return frameworkAttrs = new HashSet<>(Files.readAllLines(cache));
    }

    /** The text fixes that let aapt v1 link a library's res/. */
    static void fixRes(Path from, Path to) throws Exception {
        // The first pass gathers the macro definitions of every XML file before anything is
        // rewritten, so a file can use a macro defined in another file.
        Set<String> fw = frameworkAttrs();
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        Set<String> usedIds = new TreeSet<>(), definedIds = new HashSet<>();
        Pattern newer = Pattern.compile("-v(\\d+)(-|$)");
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String dirName = f.getParent().getFileName().toString();
                Matcher v = newer.matcher(dirName);
                // A folder whose -vNN qualifier is above 29 is dropped: values-v31 and
                // layout-night-v30 are skipped, while drawable-v24 is kept.
                if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                // Only XML is rewritten; any other file is copied byte for byte.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
                String x = Files.readString(f);
                x = x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey(), e.getValue());
                // <id> elements become id items, and format is removed from android: attrs in
                // either attribute order. A dimen whose value ends in % becomes a fraction item,
                // so <dimen name="w">50%</dimen> is written as a fraction.
                x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1")
                        .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // An android: attr or style item is kept only when the framework defines that
                // attribute. For example, <attr name="android:foo"/> is dropped when foo is not in
                // the dump.
                Matcher a = Pattern.compile("<attr name=\"android:(\\w+)\"\\s*/>").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (a.find()) a.appendReplacement(sb, fw.contains(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
                a.appendTail(sb);
                x = sb.toString();
                Matcher it = Pattern.compile("<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>").matcher(x);
                sb = new StringBuilder();
                while (it.find()) it.appendReplacement(sb, fw.contains(it.group(1)) ? Matcher.quoteReplacement(it.group()) : "");
                it.appendTail(sb);
                x = sb.toString();
                // This collects ids used as a whole quoted @id/ value. Every one of them is later
                // declared in zz_forward_ids.xml, even if it is also defined elsewhere.
                Matcher u = Pattern.compile("\"@id/(\\w+)\"").matcher(x);
                while (u.find()) usedIds.add(u.group(1));
                Matcher d = Pattern.compile("@\\+id/(\\w+)|<item type=\"id\" name=\"(\\w+)\"").matcher(x);
                while (d.find()) definedIds.add(d.group(1) != null ? d.group(1) : d.group(2));
                Files.writeString(t, x);
            }
        }
        // aapt v1 takes no forward @id/ reference inside a layout: every referenced id is declared in values too
        if (!usedIds.isEmpty()) {
            Files.createDirectories(to.resolve("values"));
            Files.writeString(to.resolve("values/zz_forward_ids.xml"), "<resources>\n"
                    + usedIds.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
        }
    }

    // ---- resources defined in a res folder: type -> (R field name -> resource name)
    static void scanDefined(Path res, Map<String, Map<String, String>> defined) throws IOException {
        // Files in folders other than values define one resource each, named by their type and
        // file stem. Every XML file adds its @+id ids. Values files add elements by tag name, with
        // every *-array counted as array and declare-styleable ignored.
        Pattern value = Pattern.compile("<(string|color|dimen|bool|integer|style|array|string-array|integer-array|plurals|drawable|fraction|declare-styleable)\\s+name=\"([^\"]+)\"");
        // This matches an item whose name and type appear in either order; whichever pair of
        // groups matched gives the type and the name.
        Pattern item = Pattern.compile("<item\\s+(?:name=\"([^\"]+)\"\\s+type=\"(\\w+)\"|type=\"(\\w+)\"\\s+name=\"([^\"]+)\")");
        // An attr counts as defined only when it has format or a body. A bare <attr name="x"/>
        // inside a declare-styleable only refers to x, so it is not matched.
        Pattern attr = Pattern.compile("<attr\\s+name=\"([\\w.]+)\"\\s+format=|<attr\\s+format=\"[^\"]*\"\\s+name=\"([\\w.]+)\"|<attr\\s+name=\"([\\w.]+)\"\\s*>");
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String dir = f.getParent().getFileName().toString();
                String type = dir.split("-")[0];
                String file = f.getFileName().toString();
                if (!type.equals("values")) {
                    String n = file.substring(0, file.indexOf('.') < 0 ? file.length() : file.indexOf('.'));
                    put(defined, type, n);
                }
                if (!file.endsWith(".xml")) continue;
                String x = Files.readString(f);
                Matcher m = newId.matcher(x);
                while (m.find()) put(defined, "id", m.group(1));
                if (!type.equals("values")) continue;
                m = value.matcher(x);
                while (m.find()) {
                    String t = m.group(1);
                    if (t.endsWith("-array")) t = "array";
                    if (!t.equals("declare-styleable")) put(defined, t, m.group(2));
                }
                m = item.matcher(x);
                while (m.find()) put(defined, m.group(2) != null ? m.group(2) : m.group(3), m.group(1) != null ? m.group(1) : m.group(4));
                m = attr.matcher(x);
                while (m.find()) {
                    String n = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
                    if (!n.startsWith("android:")) put(defined, "attr", n);
                }
            }
        }
    }

    /**
     * The key is the R field form and the value is the name as written: style "Theme.App" is
     * stored as Theme_App mapped to "Theme.App".
     */
    static void put(Map<String, Map<String, String>> defined, String type, String name) {
        defined.computeIfAbsent(type, k -> new HashMap<>()).put(name.replace('.', '_'), name);
    }

    // ---- R classes
    static class RClass {
        /**
         * These fields are filled by parseJava or parseTxt and are read by main and toJava.
         */
        String pkg;
        Map<String, Integer> ints = new LinkedHashMap<>();   // "type/name" -> value
        Map<String, int[]> arrays = new LinkedHashMap<>();   // "styleable/name" -> ids

        static RClass parseJava(Path f) throws IOException {
            RClass r = new RClass();
            String s = Files.readString(f);
            Matcher pk = Pattern.compile("package\\s+([\\w.]+)\\s*;").matcher(s);
            if (pk.find()) r.pkg = pk.group(1);
            Matcher cls = Pattern.compile("class\\s+(\\w+)\\s*\\{").matcher(s);
            List<int[]> starts = new ArrayList<>();
            List<String> names = new ArrayList<>();
            // Each nested class other than R starts a section. Its body runs from its opening
            // brace to the start of the next class, or to the end of the file.
            while (cls.find()) if (!cls.group(1).equals("R")) { starts.add(new int[]{cls.end()}); names.add(cls.group(1)); }
            for (int i = 0; i < names.size(); i++) {
                String body = s.substring(starts.get(i)[0], i + 1 < names.size() ? starts.get(i + 1)[0] : s.length());
                // Values are read as hex or decimal and keyed as "type/name", for example
                // "string/app_name".
                Matcher v = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(body);
                while (v.find()) r.ints.put(names.get(i) + "/" + v.group(1), Integer.decode(v.group(2)));
                // An element written as R.attr.name resolves only against ints parsed so far in
                // this file, so it becomes -1 unless the attr class came earlier.
                Matcher a = Pattern.compile("int\\[\\]\\s+(\\w+)\\s*=\\s*\\{([^}]*)}").matcher(body);
                while (a.find()) r.arrays.put(names.get(i) + "/" + a.group(1), Arrays.stream(a.group(2).split(","))
                        .map(String::trim).filter(x -> !x.isEmpty()).mapToInt(x -> x.matches("(\\w+\\.)*R\\.attr\\.\\w+")
                                ? r.ints.getOrDefault("attr/" + x.substring(x.lastIndexOf('.') + 1), -1) : Integer.decode(x)).toArray());
            }
            return r;
        }

        /**
         * R.txt lines look like "int string app_name 0x7f0a0001" or "int[] styleable Foo {
         * 0x7f010000, 0x0101000e }". The limit of 4 keeps the whole array text in the last part,
         * and shorter lines are skipped.
         */
        static RClass parseTxt(Path f, String pkg) throws IOException {
            RClass r = new RClass();
            r.pkg = pkg;
            for (String line : Files.readAllLines(f)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                if (p[0].equals("int")) r.ints.put(p[1] + "/" + p[2], Integer.decode(p[3].trim()));
                else r.arrays.put(p[1] + "/" + p[2], ints(p[3].replaceAll("[{}]", "")));
            }
            return r;
        }

        /**
         * Empty parts are filtered out, so "{ }" gives an empty array.
         */
        static int[] ints(String list) {
            return Arrays.stream(list.split(",")).map(String::trim).filter(x -> !x.isEmpty()).mapToInt(Integer::decode).toArray();
        }

        /**
         * Each field takes the linked value when the link has that key, and otherwise keeps the
         * library's own R.txt value. The TreeMap orders the nested classes by type name, while
         * fields keep their R.txt order.
         */
        String toJava(RClass linked) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (Map.Entry<String, Integer> e : ints.entrySet()) {
                String[] tn = e.getKey().split("/");
                Integer v = linked.ints.getOrDefault(e.getKey(), e.getValue());
                types.computeIfAbsent(tn[0], k -> new StringBuilder()).append("    public static int ").append(tn[1]).append(" = ").append(hex(v)).append(";\n");
            }
            for (Map.Entry<String, int[]> e : arrays.entrySet()) {
                String[] tn = e.getKey().split("/");
                int[] v = linked.arrays.getOrDefault(e.getKey(), e.getValue());
                types.computeIfAbsent(tn[0], k -> new StringBuilder()).append("    public static int[] ").append(tn[1]).append(" = {")
                        .append(Arrays.stream(v).mapToObj(AndroidBuild::hex).collect(Collectors.joining(","))).append("};\n");
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            types.forEach((t, body) -> sb.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
            return sb.append("}\n").toString();
        }
    }

    /**
     * The value is written as eight lowercase hex digits with a 0x prefix, so -1 gives 0xffffffff.
     */
    static String hex(int v) { return String.format("0x%08x", v); }

    /**
     * Only regular files are copied, so empty folders are not created. Files already at the target
     * are replaced.
     */
    static void copyTree(Path from, Path to, String skip) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * NOFOLLOW_LINKS lets a dangling link be found and removed. Files.walk does not follow
     * symbolic links, so the links in src-main are deleted and their targets stay. Reverse order
     * deletes children before their parent folders.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
