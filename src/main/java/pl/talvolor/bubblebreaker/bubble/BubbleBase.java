package pl.talvolor.bubblebreaker.bubble;

public class BubbleBase implements com.badlogic.gdx.utils.Disposable, Comparable {
    protected final BubbleType type;

    /**
     * Equal labels compare as equal; otherwise order follows code, and two different types with
     * the same code would never return 0.
     */
    @Override
    public int compareTo(Object other) {
        BubbleBase another = (BubbleBase) other;
        return type.label.equals(another.type.label) ? 0 : type.code > another.type.code ? 1 : -1;
    }

    /**
     * Class designed for extending real bubble class.
     * 
     * @param type
     */
    public BubbleBase(BubbleType type) {
        this.type = type;
    }

    /**
     * Disposes all objects to dispose. Sets null to some other references.
     */
    @Override
    public void dispose() {
    }
}
