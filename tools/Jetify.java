// Jetifier for a Gradle-free build: rewrites references to the old support library
// (android/support/..., android/arch/...) in the classes of the given jars to their AndroidX names,
// using the type map that Jetifier itself uses (default.generated.config in jetifier-core's jar),
// and writes each class it changed into <outDir> (over the unjetified copy).
// Run with Java 11+ as a single source file:
//   java -cp asm.jar:asm-commons.jar:asm-tree.jar Jetify.java <jetifier-core.jar> <outDir> <jar>...
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Map<String, String> types = loadTypes(Paths.get(args[0]));
        Path outDir = Paths.get(args[1]);
        for (int i = 2; i < args.length; i++) {
            int changed = 0;
            try (ZipFile zip = new ZipFile(args[i])) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    if (!entry.getName().endsWith(".class")) continue;
                    byte[] original;
                    try (InputStream in = zip.getInputStream(entry)) {
                        original = in.readAllBytes();
                    }
                    boolean[] hit = {false};
                    Remapper remapper = new Remapper() {
                        @Override
                        public String map(String name) {
                            String mapped = lookup(types, name);
                            if (mapped == null || mapped.equals(name)) return name;
                            hit[0] = true;
                            return mapped;
                        }
                    };
                    ClassReader reader = new ClassReader(original);
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    if (!hit[0]) continue;
                    Path target = outDir.resolve(remapper.map(reader.getClassName()) + ".class");
                    Files.createDirectories(target.getParent());
                    Files.write(target, writer.toByteArray());
                    changed++;
                }
            }
            if (changed > 0) System.out.println("jetify: " + changed + " classes rewritten from " + args[i]);
        }
    }

    /** Exact type, or outer type for a nested class (Outer$Inner). */
    static String lookup(Map<String, String> types, String name) {
        String mapped = types.get(name);
        if (mapped != null) return mapped;
        int dollar = name.indexOf('$');
        if (dollar > 0) {
            String outer = types.get(name.substring(0, dollar));
            if (outer != null) return outer + name.substring(dollar);
        }
        return null;
    }

    /** The "map" / "types" object of Jetifier's default.generated.config. */
    static Map<String, String> loadTypes(Path jetifierCoreJar) throws Exception {
        String config;
        try (ZipFile zip = new ZipFile(jetifierCoreJar.toFile());
             InputStream in = zip.getInputStream(zip.getEntry("default.generated.config"))) {
            config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int map = config.indexOf("\"map\":");
        int start = config.indexOf("\"types\":", map);
        int end = config.indexOf('}', config.indexOf('{', start));
        Map<String, String> types = new HashMap<>();
        Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]+)\"").matcher(config.substring(start, end));
        while (m.find()) types.put(m.group(1), m.group(2));
        if (types.size() < 1000) throw new IllegalStateException("Jetifier type map not found in " + jetifierCoreJar);
        return types;
    }
}
