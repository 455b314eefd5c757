import java.io.*;
import java.nio.file.*;
import java.util.*;

/** java SelectSources.java <source dir> <list of files not built yet> <out dir>
 *  Copies every file of the source dir into the (emptied) out dir, except those the list names
 *  (one path a line, relative to the source dir; blank lines and lines starting with # are skipped). */
public class SelectSources {
  public static void main(String[] a) throws IOException {
    Path src = Paths.get(a[0]), out = Paths.get(a[2]);
    Set<String> skip = new HashSet<>();
    for (String l : Files.readAllLines(Paths.get(a[1]))) {
      l = l.trim();
      if (!l.isEmpty() && !l.startsWith("#")) skip.add(l);
    }
    if (Files.exists(out)) try (var s = Files.walk(out)) {
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
    int n = 0;
    List<Path> files = new ArrayList<>();
    try (var s = Files.walk(src)) { s.filter(Files::isRegularFile).forEach(files::add); }
    Set<String> seen = new HashSet<>();
    for (Path p : files) {
      String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
      if (skip.contains(rel)) { seen.add(rel); continue; }
      Path o = out.resolve(rel);
      Files.createDirectories(o.getParent());
      Files.copy(p, o);
      n++;
    }
    skip.removeAll(seen);
    for (String s : skip) System.err.println("SelectSources: listed but not found: " + s);
    System.out.println("SelectSources: " + n + " files built, " + seen.size() + " not built yet -> " + out);
  }
}
