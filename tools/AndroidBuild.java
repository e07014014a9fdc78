// Maven-only Android build helper, run with the JDK's single-file source launcher:
//   java tools/AndroidBuild.java unpack <aar-classpath-file> <classes-out> <res-out>
//   java tools/AndroidBuild.java aapt key=value ...   (see aapt() below)
// No dependencies beyond the JDK (17+). Used from exec-maven-plugin by aars/, aars-test/ and app/.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
  public static void main(String[] a) throws Exception {
    switch (a[0]) {
      case "unpack" -> unpack(Path.of(a[1]), Path.of(a[2]), a.length > 3 ? Path.of(a[3]) : null, a.length > 4 ? Integer.parseInt(a[4]) : 99);
      case "aapt" -> aapt(Arrays.copyOfRange(a, 1, a.length));
      default -> throw new IllegalArgumentException("unknown command " + a[0]);
    }
  }

  // ---------------------------------------------------------------- unpack
  /** Unzips classes.jar (+ libs/*.jar) of every AAR into classesOut, and res/ + package name into resOut. */
  static void unpack(Path cpFile, Path classesOut, Path resOut, int maxApi) throws IOException {
    String cp = Files.readString(cpFile).trim();
    List<Path> aars = Arrays.stream(cp.split(Pattern.quote(File.pathSeparator)))
        .map(String::trim).filter(s -> s.endsWith(".aar")).map(Path::of).collect(Collectors.toList());
    Path stamp = classesOut.resolve(".aars-unpacked");
    if (Files.exists(stamp) && Files.readString(stamp).equals(cp)
        && (resOut == null || Files.exists(resOut.resolve("libraries.txt")))) {
      System.out.println("[aars] up to date (" + aars.size() + " AARs)");
      return;
    }
    Files.createDirectories(classesOut);
    if (resOut != null) { deleteTree(resOut); Files.createDirectories(resOut); }
    StringBuilder libs = new StringBuilder();
    Map<String, String> classOwner = new HashMap<>();
    int i = 0, classes = 0;
    Set<String> dropped = new TreeSet<>();
    Pattern apiQualifier = Pattern.compile("^res/[^/]*-v(\\d+)(-[^/]*)?/");
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      String pkg = null;
      boolean hasRes = false, hasRtxt = false;
      Path libDir = resOut == null ? null : resOut.resolve(String.format("%03d-%s", i++, name));
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                String cn = c.getName();
                if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                Path t = safe(classesOut, cn);
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                if (cn.endsWith(".class")) {
                  classes++;
                  String prev = classOwner.put(cn, name);
                  if (prev != null && !prev.equals(name)) System.out.println("[aars] WARNING duplicate class " + cn + " in " + prev + " and " + name);
                }
              }
            }
          } else if (n.equals("AndroidManifest.xml")) {
            Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
            if (m.find()) pkg = m.group(1);
          } else if (n.equals("R.txt")) {
            byte[] r = z.getInputStream(e).readAllBytes();
            hasRtxt = new String(r, StandardCharsets.UTF_8).trim().length() > 0;
            if (hasRtxt && libDir != null) { Files.createDirectories(libDir); Files.write(libDir.resolve("R.txt"), r); }
          } else if (n.startsWith("res/") && libDir != null) {
            Matcher api = apiQualifier.matcher(n);
            if (api.find() && Integer.parseInt(api.group(1)) > maxApi) {   // e.g. values-v31 naming @android:color/system_*
              dropped.add(name + ":" + n.substring(4, n.indexOf('/', 4)));
              continue;
            }
            hasRes = true;
            Path t = safe(libDir, n);
            Files.createDirectories(t.getParent());
            byte[] data = z.getInputStream(e).readAllBytes();
            if (n.matches("res/values[^/]*/[^/]+\\.xml")) data = fixValuesForAapt1(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            Files.write(t, data);
          }
        }
      }
      if (hasRes) declareIds(libDir.resolve("res"));
      libs.append(libDir == null ? "-" : libDir.getFileName()).append('\t').append(pkg).append('\t')
          .append(hasRes).append('\t').append(hasRtxt).append('\n');
    }
    if (resOut != null) Files.writeString(resOut.resolve("libraries.txt"), libs);
    Files.writeString(stamp, cp);
    System.out.println("[aars] unpacked " + aars.size() + " AARs, " + classes + " classes -> " + classesOut);
    if (!dropped.isEmpty()) System.out.println("[aars] dropped res dirs for API > " + maxApi + " (aapt's framework-res lacks their attrs/colors): " + dropped);
  }

  /**
   * AAR values files are written for aapt2; Debian's aapt (aapt1) rejects two things in them:
   * `<id name=".."/>` (aapt1 wants `<item type="id" name=".."/>`) and the same attr named twice in one
   * declare-styleable (constraintlayout 2.x: "Attribute android:alpha has already been defined").
   */
  static String fixValuesForAapt1(String s) throws IOException {
    s = s.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
    // <dimen name="x">30%</dimen> (material 1.6): aapt1 says "Fraction types not allowed"
    s = s.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // <attr name="android:alpha" format="float"/> inside a declare-styleable: aapt1 reads it as a redefinition
    Matcher am = Pattern.compile("<attr\\b[^>]*>").matcher(s);
    StringBuilder sb = new StringBuilder();
    while (am.find()) {
      String tag = am.group();
      if (tag.contains("name=\"android:")) tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
      am.appendReplacement(sb, Matcher.quoteReplacement(tag));
    }
    s = am.appendTail(sb).toString();
    if (!s.contains("<declare-styleable")) return s;
    try {
      var dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
      org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(s)));
      org.w3c.dom.NodeList styleables = doc.getElementsByTagName("declare-styleable");
      int removed = 0;
      for (int i = 0; i < styleables.getLength(); i++) {
        Set<String> seen = new HashSet<>();
        org.w3c.dom.NodeList kids = styleables.item(i).getChildNodes();
        for (int k = kids.getLength() - 1; k >= 0; k--) {   // keep the last (usually the one with a format)
          if (!(kids.item(k) instanceof org.w3c.dom.Element a) || !a.getTagName().equals("attr")) continue;
          if (!seen.add(a.getAttribute("name"))) { a.getParentNode().removeChild(a); removed++; }
        }
      }
      if (removed == 0) return s;
      var tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
      StringWriter w = new StringWriter();
      tf.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(w));
      return w.toString();
    } catch (Exception ex) {
      throw new IOException("cannot rewrite values file: " + ex, ex);
    }
  }

  /**
   * aapt1 only knows an id once it met its @+id, so `app:checkedButton="@id/child"` on a parent (material) fails.
   * Declaring every id used in the res dir's XML files up front in values/ fixes that.
   */
  static void declareIds(Path resDir) throws IOException {
    Set<String> ids = new TreeSet<>();
    Pattern idRef = Pattern.compile("\"@\\+?id/([A-Za-z0-9_.]+)\"");
    try (Stream<Path> s = Files.walk(resDir)) {
      for (Path f : s.filter(x -> x.toString().endsWith(".xml") && !x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
        Matcher m = idRef.matcher(Files.readString(f));
        while (m.find()) ids.add(m.group(1));
      }
    }
    if (ids.isEmpty()) return;
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.createDirectories(resDir.resolve("values"));
    Files.writeString(resDir.resolve("values/zz_aapt1_ids.xml"), sb.append("</resources>\n"));
  }

  static Path safe(Path root, String entry) {
    Path p = root.resolve(entry).normalize();
    if (!p.startsWith(root.normalize())) throw new IllegalStateException("bad zip entry " + entry);
    return p;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  // ---------------------------------------------------------------- aapt
  /**
   * keys: [aapt] framework manifest res [assets] libs(=dir with libraries.txt) rjava package gen out testconfig [tool]
   * 1. reads the committed R.java (type -> name -> id), 2. writes a public.xml pinning those ids into a copy
   * of the app's res (with type 0x01 swapped, see below), 3. runs aapt over app res + every AAR res (overlays),
   * 3b. undoes the type swap in the apk and R.java, 4. checks every committed id was kept and no other type got a
   * pinned type id, 4b. writes library R classes from each AAR's R.txt, 5. moves aapt's app R.java aside (the
   * committed one is compiled instead), 6. writes com/android/tools/test_config.properties for Robolectric.
   */
  static void aapt(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    for (String s : args) { int k = s.indexOf('='); o.put(s.substring(0, k), s.substring(k + 1)); }
    Path manifest = Path.of(o.get("manifest")).toAbsolutePath(), res = Path.of(o.get("res")), rjava = Path.of(o.get("rjava"));
    Path libsDir = Path.of(o.get("libs")), gen = Path.of(o.get("gen")), out = Path.of(o.get("out")).toAbsolutePath();
    String pkg = o.get("package");
    Path assets = o.containsKey("assets") ? Path.of(o.get("assets")) : null;

    // 1. committed ids
    Map<String, Map<String, Integer>> pinned = parseR(Files.readString(rjava));
    int pinnedCount = pinned.values().stream().mapToInt(Map::size).sum();

    // inputs: app res first (highest priority), then libraries in dependency-resolution order
    List<Path> resDirs = new ArrayList<>();
    List<String> extraPkgs = new ArrayList<>();
    for (String line : Files.readAllLines(libsDir.resolve("libraries.txt"))) {
      String[] f = line.split("\t");
      if (f.length < 4) continue;
      if (f[2].equals("true")) resDirs.add(libsDir.resolve(f[0]).resolve("res"));
      if ((f[2].equals("true") || f[3].equals("true")) && !f[1].equals("null") && !f[1].equals(pkg) && !extraPkgs.contains(f[1])) extraPkgs.add(f[1]);
    }

    // up-to-date check
    Path apk = out.resolve("resources.ap_");
    String key = String.join("\n", args) + "\n" + extraPkgs + "\n" + newest(List.of(res, rjava, manifest, libsDir.resolve("libraries.txt"), Path.of(o.getOrDefault("tool", "/nonexistent"))));
    Path stamp = out.resolve(".stamp");
    if (Files.exists(apk) && Files.exists(stamp) && Files.readString(stamp).equals(key) && Files.exists(gen)) {
      System.out.println("[aapt] up to date");
      writeTestConfig(o, apk, manifest, assets, pkg);
      return;
    }

    // Type ids. Debian's aapt (aapt1) aborts with "First type is not attr!" unless attr is type 0x01, while an
    // aapt2-built R.java has anim (or another type) at 0x01. So aapt runs with type 0x01 swapped with a free type
    // id, and afterwards the swap is undone in the linked apk (resources.arsc + compiled XML) and the R.java files.
    Map<String, Integer> finalType = new TreeMap<>();
    for (var t : pinned.entrySet())
      for (int id : t.getValue().values()) {
        Integer prev = finalType.put(t.getKey(), (id >> 16) & 0xff);
        if (prev != null && prev != ((id >> 16) & 0xff)) throw new IllegalStateException("R.java: type " + t.getKey() + " has two type ids");
      }
    String typeAt1 = finalType.entrySet().stream().filter(e -> e.getValue() == 1).map(Map.Entry::getKey).findFirst().orElse(null);
    Integer attrFinal = finalType.get("attr");
    int swapWith = 0;
    if (typeAt1 != null && !typeAt1.equals("attr")) swapWith = attrFinal != null ? attrFinal : IntStream.range(2, 256).filter(x -> !finalType.containsValue(x)).findFirst().getAsInt();
    else if (typeAt1 == null && attrFinal != null && attrFinal != 1) swapWith = attrFinal;
    TypeSwap swap = new TypeSwap(1, swapWith);

    // 2. copy app res + public.xml (ids as aapt must see them, i.e. with the swap applied)
    deleteTree(out); deleteTree(gen);
    Path appRes = out.resolve("res-app");
    copyTree(res, appRes);
    declareIds(appRes);
    Map<String, Map<String, String>> names = new HashMap<>();   // type -> javaName -> resource name
    Map<String, Set<String>> defined = new HashMap<>();         // type -> R field names that some res defines
    indexNames(appRes, names, defined);
    for (Path d : resDirs) indexNames(d, names, defined);
    // R.java names more than the res defines: pin (and later check) only the names that some res defines
    for (var t : pinned.entrySet())
      if (!t.getKey().equals("id")) t.getValue().keySet().retainAll(defined.getOrDefault(t.getKey(), Set.of()));
    pinnedCount = pinned.values().stream().mapToInt(Map::size).sum();
    StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from " + rjava + " -->\n<resources>\n");
    if (attrFinal == null) {   // keeps attr at aapt type 0x01 whatever order aapt meets the types in
      pub.append("  <attr name=\"aapt1_attr_type_anchor\" format=\"boolean\"/>\n  <public type=\"attr\" name=\"aapt1_attr_type_anchor\" id=\"0x7f010000\"/>\n");
    }
    for (var t : pinned.entrySet())
      for (var e : t.getValue().entrySet()) {
        String rn = names.getOrDefault(t.getKey(), Map.of()).getOrDefault(e.getKey(), e.getKey());
        if (t.getKey().equals("id")) pub.append(String.format("  <item type=\"id\" name=\"%s\"/>\n", rn));
        pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t.getKey(), rn, swap.id(e.getValue())));
      }
    pub.append("</resources>\n");
    Files.createDirectories(appRes.resolve("values"));
    Files.writeString(appRes.resolve("values/zz_pinned_public.xml"), pub);

    // 3. aapt
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", o.get("framework"), "-S", appRes.toString()));
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // (aapt's --extra-packages would write the whole table, ~2 MB of Java, once per library package: instead the
    //  library R classes are written below from each AAR's R.txt, with the final ids, as the Android Gradle plugin does)
    Path rawApk = out.resolve("resources-aapt.ap_");
    cmd.addAll(List.of("-m", "-J", gen.toString(), "-F", rawApk.toString()));
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    System.out.println("[aapt] " + resDirs.size() + " library res dirs; command in " + out.resolve("aapt-command.txt"));
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(out.resolve("aapt.log"), log);
    if (rc != 0) { System.out.println(log); throw new IllegalStateException("aapt failed, exit " + rc); }

    // 3b. undo the type swap: apk and every generated R.java
    if (swap.active()) {
      rewriteApk(rawApk, apk, swap);
      try (Stream<Path> s = Files.walk(gen)) {
        for (Path f : s.filter(x -> x.toString().endsWith(".java")).collect(Collectors.toList())) Files.writeString(f, swap.javaText(Files.readString(f)));
      }
      System.out.printf("[aapt] swapped type ids 0x01 and 0x%02x after aapt (aapt1 wants attr first)%n", swapWith);
    } else {
      Files.copy(rawApk, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    // 4. verify ids
    Path aaptR = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Map<String, Map<String, Integer>> got = parseR(Files.readString(aaptR));
    List<String> errors = new ArrayList<>();
    Map<Integer, String> pinnedTypeIds = new TreeMap<>();
    for (var t : pinned.entrySet())
      for (var e : t.getValue().entrySet()) {
        pinnedTypeIds.put((e.getValue() >> 16) & 0xff, t.getKey());
        Integer g = got.getOrDefault(t.getKey(), Map.of()).get(e.getKey());
        if (!Objects.equals(g, e.getValue())) errors.add(String.format("%s.%s: R.java 0x%08x, aapt %s", t.getKey(), e.getKey(), e.getValue(), g == null ? "missing" : String.format("0x%08x", g)));
      }
    StringBuilder types = new StringBuilder();
    for (var t : new TreeMap<>(got).entrySet()) {
      Set<Integer> tids = t.getValue().values().stream().map(v -> (v >> 16) & 0xff).collect(Collectors.toCollection(TreeSet::new));
      types.append(String.format(" %s=%s", t.getKey(), tids.stream().map(x -> String.format("0x%02x", x)).collect(Collectors.joining("/"))));
      for (int tid : tids) {
        String owner = pinnedTypeIds.get(tid);
        if (owner != null && !owner.equals(t.getKey())) errors.add("type " + t.getKey() + " got type id " + tid + " pinned for " + owner);
      }
    }
    System.out.println("[aapt] type ids:" + types);
    if (!errors.isEmpty()) throw new IllegalStateException("aapt did not keep the committed ids:\n  " + String.join("\n  ", errors));
    System.out.println("[aapt] all " + pinnedCount + " ids of " + rjava + " kept; " + got.values().stream().mapToInt(Map::size).sum() + " resources in table");

    // 4b. library R classes: the symbols of each AAR's R.txt with the final ids of this table
    int libR = writeLibraryRs(Files.readString(aaptR), libsDir, gen, pkg, out);
    System.out.println("[aapt] wrote R classes for " + libR + " library packages");

    // 5. the committed R.java is the app's R; keep aapt's copy aside for reference only
    Files.move(aaptR, out.resolve("R.java.aapt"), StandardCopyOption.REPLACE_EXISTING);
    Files.writeString(stamp, key);
    writeTestConfig(o, apk, manifest, assets, pkg);
  }

  static int writeLibraryRs(String fullR, Path libsDir, Path gen, String appPkg, Path out) throws IOException {
    fullR = fullR.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
    Map<String, Map<String, Integer>> ints = parseR(fullR);
    Map<String, String> arrays = new HashMap<>();
    Map<String, Integer> indexes = new HashMap<>();
    int st = fullR.indexOf("class styleable");
    if (st >= 0) {
      String body = fullR.substring(st);
      Matcher m = Pattern.compile("int\\[\\]\\s+(\\w+)\\s*=\\s*\\{([^}]*)\\}").matcher(body);
      while (m.find()) arrays.put(m.group(1), m.group(2).replaceAll("\\s+", " ").trim());
      m = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(\\d+)\\s*;").matcher(body);
      while (m.find()) indexes.put(m.group(1), Integer.parseInt(m.group(2)));
    }
    Map<String, Set<String>> perPkg = new LinkedHashMap<>();   // package -> R.txt lines (merged if two AARs share one)
    for (String line : Files.readAllLines(libsDir.resolve("libraries.txt"))) {
      String[] f = line.split("\t");
      if (f.length < 4 || f[1].equals("null") || f[1].equals(appPkg) || !f[3].equals("true")) continue;
      Path rtxt = libsDir.resolve(f[0]).resolve("R.txt");
      if (Files.exists(rtxt)) perPkg.computeIfAbsent(f[1], k -> new LinkedHashSet<>()).addAll(Files.readAllLines(rtxt));
    }
    List<String> missing = new ArrayList<>();
    for (var e : perPkg.entrySet()) {
      Map<String, StringBuilder> classes = new TreeMap<>();
      for (String line : e.getValue()) {
        String[] f = line.trim().split("\\s+", 4);
        if (f.length < 4) continue;
        String type = f[1], name = f[2];
        String decl;
        if (f[0].equals("int[]")) {
          String v = arrays.get(name);
          if (v == null) { missing.add(e.getKey() + ":styleable/" + name); continue; }
          decl = "public static final int[] " + name + " = { " + v + " };";
        } else if (type.equals("styleable")) {
          Integer v = indexes.get(name);
          if (v == null) { missing.add(e.getKey() + ":styleable/" + name); continue; }
          decl = "public static final int " + name + " = " + v + ";";
        } else {
          Integer v = ints.getOrDefault(type, Map.of()).get(name);
          if (v == null) { missing.add(e.getKey() + ":" + type + "/" + name); continue; }
          decl = String.format("public static final int %s = 0x%08x;", name, v);
        }
        classes.computeIfAbsent(type, k -> new StringBuilder()).append("    ").append(decl).append('\n');
      }
      StringBuilder src = new StringBuilder("/* generated by tools/AndroidBuild.java from R.txt + the linked table */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
      for (var c : classes.entrySet()) src.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
      Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, src.append("}\n"));
    }
    if (!missing.isEmpty()) {
      Files.writeString(out.resolve("missing-library-symbols.txt"), String.join("\n", missing) + "\n");
      System.out.println("[aapt] note: " + missing.size() + " symbols of library R.txt files are not in the linked table (newer/older"
          + " versions or dropped -v30+ dirs), left out of the library R classes; list in target/aapt/missing-library-symbols.txt");
    }
    return perPkg.size();
  }

  /** Swaps two type ids of package 0x7f (identity when b == 0). */
  record TypeSwap(int a, int b) {
    boolean active() { return b != 0 && a != b; }
    int type(int t) { return !active() ? t : t == a ? b : t == b ? a : t; }
    int id(int v) {
      if ((v >>> 24) != 0x7f) return v;
      int t = (v >>> 16) & 0xff, n = type(t);
      return n == t ? v : (v & 0xff00ffff) | (n << 16);
    }
    String javaText(String src) {
      Matcher m = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})").matcher(src);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, String.format("0x%08x", id((int) Long.parseLong("7f" + m.group(1) + m.group(2), 16))));
      return m.appendTail(sb).toString();
    }
  }

  /** Copies the apk, applying the swap to resources.arsc and to every compiled (binary) XML file. */
  static void rewriteApk(Path in, Path out, TypeSwap swap) throws IOException {
    try (ZipFile z = new ZipFile(in.toFile()); ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e : Collections.list(z.entries())) {
        byte[] b = z.getInputStream(e).readAllBytes();
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (e.getName().equals("resources.arsc")) remapTable(bb, swap);
        else if (e.getName().endsWith(".xml") && b.length > 8 && bb.getShort(0) == 0x0003) remapXml(bb, swap);
        ZipEntry n = new ZipEntry(e.getName());
        if (e.getMethod() == ZipEntry.STORED) {
          CRC32 crc = new CRC32(); crc.update(b);
          n.setMethod(ZipEntry.STORED); n.setSize(b.length); n.setCompressedSize(b.length); n.setCrc(crc.getValue());
        }
        zo.putNextEntry(n); zo.write(b); zo.closeEntry();
      }
    }
  }

  static int u8(java.nio.ByteBuffer b, int i) { return b.get(i) & 0xff; }
  static int u16(java.nio.ByteBuffer b, int i) { return b.getShort(i) & 0xffff; }
  static void mapId(java.nio.ByteBuffer b, int i, TypeSwap s) { b.putInt(i, s.id(b.getInt(i))); }
  /** Res_value at i: {u16 size, u8 res0, u8 dataType, u32 data}; references and attribute refs carry ids. */
  static void mapValue(java.nio.ByteBuffer b, int i, TypeSwap s) {
    int dt = u8(b, i + 3);
    if (dt == 0x01 || dt == 0x02 || dt == 0x07 || dt == 0x08) mapId(b, i + 4, s);
  }

  static void remapTable(java.nio.ByteBuffer b, TypeSwap s) {
    int end = b.getInt(4);
    for (int pos = u16(b, 2); pos < end; pos += b.getInt(pos + 4)) {
      if (u16(b, pos) != 0x0200 || b.getInt(pos + 8) != 0x7f) continue;       // ResTable_package of the app
      int pkgHeader = u16(b, pos + 2), pkgEnd = pos + b.getInt(pos + 4);
      int ts = pos + b.getInt(pos + 268);                                        // type string pool: name of type id i+1 at i
      int count = b.getInt(ts + 8), offs = ts + u16(b, ts + 2);
      if (s.a() > count || s.b() > count) throw new IllegalStateException("type id beyond type string pool");
      int x = b.getInt(offs + 4 * (s.a() - 1));
      b.putInt(offs + 4 * (s.a() - 1), b.getInt(offs + 4 * (s.b() - 1)));
      b.putInt(offs + 4 * (s.b() - 1), x);
      for (int q = pos + pkgHeader; q < pkgEnd; q += b.getInt(q + 4)) {
        int type = u16(b, q), hs = u16(b, q + 2);
        if (type == 0x0202) b.put(q + 8, (byte) s.type(u8(b, q + 8)));           // ResTable_typeSpec.id
        if (type != 0x0201) continue;                                           // ResTable_type
        b.put(q + 8, (byte) s.type(u8(b, q + 8)));
        if (u8(b, q + 9) != 0) throw new IllegalStateException("sparse/offset16 ResTable_type not supported");
        int n = b.getInt(q + 12), entries = q + b.getInt(q + 16);
        for (int k = 0; k < n; k++) {
          int off = b.getInt(q + hs + 4 * k);
          if (off == -1) continue;
          int e = entries + off, esize = u16(b, e), eflags = u16(b, e + 2);
          if ((eflags & 0x0001) != 0) {                                          // ResTable_map_entry: parent, count, maps
            mapId(b, e + 8, s);
            int maps = b.getInt(e + 12);
            for (int m = 0, mp = e + esize; m < maps; m++, mp += 12) { mapId(b, mp, s); mapValue(b, mp + 4, s); }
          } else {
            mapValue(b, e + esize, s);
          }
        }
      }
    }
  }

  static void remapXml(java.nio.ByteBuffer b, TypeSwap s) {
    int end = b.getInt(4);
    for (int pos = u16(b, 2); pos < end; pos += b.getInt(pos + 4)) {
      int type = u16(b, pos), hs = u16(b, pos + 2), size = b.getInt(pos + 4);
      if (type == 0x0180) {                                                     // resource map: attribute name ids
        for (int i = pos + hs; i < pos + size; i += 4) mapId(b, i, s);
      } else if (type == 0x0102) {                                              // start element: attribute values
        int ext = pos + hs, start = u16(b, ext + 8), asize = u16(b, ext + 10), count = u16(b, ext + 12);
        for (int k = 0; k < count; k++) mapValue(b, ext + start + k * asize + 12, s);
      } else if (type == 0x0104) {                                              // cdata
        mapValue(b, pos + hs + 4, s);
      }
    }
  }

  static void writeTestConfig(Map<String, String> o, Path apk, Path manifest, Path assets, String pkg) throws IOException {
    // 6. what Robolectric's DefaultManifestFactory reads from the test class path
    Properties pr = new Properties();
    pr.setProperty("android_resource_apk", apk.toString());
    pr.setProperty("android_merged_manifest", manifest.toString());
    if (assets != null && Files.isDirectory(assets)) pr.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    pr.setProperty("android_custom_package", pkg);
    Path f = Path.of(o.get("testconfig")).resolve("com/android/tools/test_config.properties");
    Files.createDirectories(f.getParent());
    try (Writer w = Files.newBufferedWriter(f)) { pr.store(w, "generated by tools/AndroidBuild.java"); }
  }

  /** type -> field -> id of every `int name = 0x...;` in an R.java (styleable and int[] skipped). */
  static Map<String, Map<String, Integer>> parseR(String src) {
    src = src.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
    Map<String, Map<String, Integer>> r = new LinkedHashMap<>();
    Matcher m = Pattern.compile("\\bclass\\s+(\\w+)|\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(src);
    String type = null;
    while (m.find()) {
      if (m.group(1) != null) { type = m.group(1).equals("R") || m.group(1).equals("styleable") ? null : m.group(1); continue; }
      if (type == null) continue;
      String v = m.group(3);
      r.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(m.group(2), (int) Long.decode(v).longValue());
    }
    return r;
  }

  static final Map<String, String> VALUE_TAGS = Map.ofEntries(Map.entry("string", "string"), Map.entry("color", "color"),
      Map.entry("dimen", "dimen"), Map.entry("integer", "integer"), Map.entry("bool", "bool"), Map.entry("style", "style"),
      Map.entry("attr", "attr"), Map.entry("string-array", "array"), Map.entry("integer-array", "array"), Map.entry("array", "array"),
      Map.entry("plurals", "plurals"), Map.entry("fraction", "fraction"), Map.entry("drawable", "drawable"));
  static final Pattern TAG = Pattern.compile("<([a-z-]+)\\b([^>]*?)\\bname\\s*=\\s*\"([^\"]+)\"([^>]*)>");
  static final Pattern TYPE_ATTR = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");

  /**
   * Records every resource a res dir defines (type -> R field names: values tags, and files by folder type), and
   * the names whose R field name differs (e.g. style Theme.App -> Theme_App), these from values and values-v* only.
   */
  static void indexNames(Path resDir, Map<String, Map<String, String>> names, Map<String, Set<String>> defined) throws IOException {
    if (!Files.isDirectory(resDir)) return;
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(resDir)) {
      for (Path d : dirs) {
        String dn = d.getFileName().toString(), folderType = dn.split("-")[0];
        boolean renames = dn.equals("values") || dn.startsWith("values-v");
        try (DirectoryStream<Path> fs = Files.newDirectoryStream(d)) {
          for (Path f : fs) {
            String fn = f.getFileName().toString();
            if (!folderType.equals("values")) { defined.computeIfAbsent(folderType, k -> new HashSet<>()).add(fn.substring(0, fn.indexOf('.') < 0 ? fn.length() : fn.indexOf('.'))); continue; }
            if (!fn.endsWith(".xml")) continue;
            Matcher m = TAG.matcher(Files.readString(f));
            while (m.find()) {
              String name = m.group(3);
              String type = VALUE_TAGS.get(m.group(1));
              if (m.group(1).equals("item")) {
                Matcher t = TYPE_ATTR.matcher(m.group(2) + m.group(4));
                if (t.find()) type = t.group(1);
              }
              if (type == null) continue;
              defined.computeIfAbsent(type, k -> new HashSet<>()).add(name.replace('.', '_'));
              if (renames && name.contains(".")) names.computeIfAbsent(type, k -> new HashMap<>()).putIfAbsent(name.replace('.', '_'), name);
            }
          }
        }
      }
    }
  }

  static String newest(List<Path> paths) throws IOException {
    long t = 0;
    for (Path p : paths) {
      if (!Files.exists(p)) continue;
      try (Stream<Path> s = Files.walk(p)) { for (Path x : s.collect(Collectors.toList())) t = Math.max(t, Files.getLastModifiedTime(x).toMillis()); }
    }
    return Long.toString(t);
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path x : s.collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(x).toString());
        if (Files.isDirectory(x)) Files.createDirectories(t); else Files.copy(x, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
