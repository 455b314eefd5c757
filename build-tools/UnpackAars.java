import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/** java UnpackAars.java <dir with *.aar> <classes out dir> <aar contents out dir>
 *  Merges classes.jar and libs/*.jar of every AAR into <classes out dir>; keeps res/, AndroidManifest.xml,
 *  R.txt of each AAR under <aar contents out dir>/<aar file name without .aar>/. */
public class UnpackAars {
  public static void main(String[] a) throws IOException {
    Path src = Paths.get(a[0]), classes = Paths.get(a[1]), keep = Paths.get(a[2]);
    List<Path> aars = new ArrayList<>();
    try (var s = Files.walk(src)) { s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add); }
    if (a.length > 3 && Files.isDirectory(Paths.get(a[3]))) { // AARs already merged by another module: skip them
      Set<String> done = new HashSet<>();
      try (var s = Files.list(Paths.get(a[3]))) { s.forEach(p -> done.add(p.getFileName().toString())); }
      aars.removeIf(p -> done.contains(p.getFileName().toString()));
    }
    int n = 0;
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String en = e.getName();
          if (e.isDirectory()) continue;
          if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
            try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path out = classes.resolve(c.getName()).normalize();
                if (!out.startsWith(classes)) continue;
                if (Files.exists(out)) continue; // first wins (sorted order)
                Files.createDirectories(out.getParent());
                Files.copy(in, out);
                n++;
              }
            }
          } else if (en.startsWith("res/") && en.split("/")[1].matches(".*-v(3\\d|[4-9]\\d)\\b.*")) {
            continue; // e.g. values-v31: needs framework attrs newer than Debian's framework-res.apk (API 29)
          } else if (en.startsWith("res/") || en.equals("AndroidManifest.xml") || en.equals("R.txt")) {
            Path out = keep.resolve(name).resolve(en).normalize();
            if (!out.startsWith(keep)) continue;
            Files.createDirectories(out.getParent());
            try (InputStream in = z.getInputStream(e)) {
              if (en.matches("res/values[^/]*/[^/]*\\.xml")) {
                // Debian's aapt (v1, API 29) does not know aapt2's <id name=".."/> nor android:lStar (API 31)
                String x = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                x = x.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                x = x.replaceAll("[ \\t]*<attr name=\"android:lStar\"\\s*/>\\s*\\n?", "");
                Files.writeString(out, x);
              } else {
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
              }
            }
          }
        }
      }
    }
    System.out.println("UnpackAars: " + aars.size() + " AARs, " + n + " class-path entries -> " + classes);
  }
}

