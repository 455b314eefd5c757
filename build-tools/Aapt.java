import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/** java Aapt.java <aapt> <framework-res.apk> <AndroidManifest.xml> <app res dir> <unpacked aars dir> <out apk> <out R dir> <packages whose R.java is hand-written, comma separated> [<more packages to write an R for, comma separated>]
 *  Compiles app res + every AAR's res (app first = wins) into one resource apk; writes R.java for every AAR package
 *  that has resources (same ids), deletes the generated R.java of the hand-written packages. */
public class Aapt {
  public static void main(String[] a) throws Exception {
    String aapt = a[0], fw = a[1], manifest = a[2], appRes = a[3];
    Path aars = Paths.get(a[4]), apk = Paths.get(a[5]), rDir = Paths.get(a[6]);
    Set<String> skip = new HashSet<>(Arrays.asList(a.length > 7 ? a[7].split(",") : new String[0]));
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest, "-I", fw, "-F", apk.toString(), "-J", rDir.toString(), "-S", appRes));
    Set<String> pkgs = new TreeSet<>();
    List<Path> dirs = new ArrayList<>();
    if (Files.isDirectory(aars)) try (var s = Files.list(aars)) { s.sorted().forEach(dirs::add); }
    Pattern pkgRe = Pattern.compile("package=\"([^\"]+)\"");
    for (Path d : dirs) {
      if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
      Path m = d.resolve("AndroidManifest.xml"), rtxt = d.resolve("R.txt");
      if (Files.exists(m) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
        Matcher mm = pkgRe.matcher(Files.readString(m));
        if (mm.find()) pkgs.add(mm.group(1));
      }
    }
    pkgs.removeAll(skip);
    if (a.length > 8) pkgs.addAll(Arrays.asList(a[8].split(",")));
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    Files.createDirectories(rDir); Files.createDirectories(apk.getParent());
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) { System.err.println("aapt failed (" + rc + "): " + String.join(" ", cmd)); System.exit(rc); }
    for (String s : skip) Files.deleteIfExists(rDir.resolve(s.replace('.', '/')).resolve("R.java"));
    System.out.println("Aapt: " + apk + " + R.java for " + pkgs.size() + " library packages");
  }
}

