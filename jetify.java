// Run by aapt.sh: rewrites, in place, the class files under the directories given (after the first
// argument, the classes root) so their references to the old support library name the AndroidX
// classes instead, as Android's Jetifier does. The SmartRefreshLayout AARs on Maven Central
// (io.github.scwang90) are built against the support library, which an AndroidX app does not have.
// Stops with an error on a support class it has no AndroidX name for.

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class jetify {
    /** Support names (prefixes, most specific first) and their AndroidX names. */
    static final Map<String, String> NAMES = new LinkedHashMap<>();
    static {
        NAMES.put("android/support/annotation/", "androidx/annotation/");
        NAMES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        NAMES.put("android/support/v4/view/", "androidx/core/view/");
        NAMES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        NAMES.put("android/support/v4/content/", "androidx/core/content/");
        NAMES.put("android/support/v4/app/", "androidx/fragment/app/");
        NAMES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        NAMES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        NAMES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
    }

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                if (!name.startsWith("android/support/")) return name;
                for (Map.Entry<String, String> e : NAMES.entrySet()) {
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                }
                throw new IllegalStateException("no AndroidX name for " + name);
            }
        };
        for (int i = 1; i < args.length; i++) {
            List<Path> classes;
            try (Stream<Path> walk = Files.walk(root.resolve(args[i]))) {
                classes = walk.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
