// Stand-in for Compose's Modifier: then() chains another.
package modifier;

import java.util.ArrayList;
import java.util.List;

public class ModifierChain {
    public final List<Object> elements = new ArrayList<>();

    public ModifierChain then(Object other) {
        ModifierChain chain = new ModifierChain();
        chain.elements.addAll(elements);
        chain.elements.add(other);
        return chain;
    }
}
