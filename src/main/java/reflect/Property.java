package reflect;

/**
 * A Member that is also a wc.c_2, plus one access hook.
 */
public interface Property extends Member, wc.c_2 {
    void access();
}
