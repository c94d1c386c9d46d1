package scene;

import com.badlogic.gdx.math.Matrix4;

import x1.i_2;
import x1.l_2;

/** Represents a node in a scene which has zero, one, or more children, and at most one parent. */
public class SceneNode {
    public String name;
    public final l_2 position = new l_2();

    public final i_2 rotation = new i_2(0, 0, 0, 1);

    public final l_2 scale = new l_2(1, 1, 1);

    public final Matrix4 localTransform = new Matrix4();

    /**
     * When true, getLocalTransform leaves localTransform as it is and ignores position, rotation
     * and scale.
     */
    public boolean dirty;

    public final Matrix4 worldTransform = new Matrix4();

    protected SceneNode parent;

    /**
     * Children change only through addChildAt and removeChild, which keep each child's parent
     * field in step.
     */
    private final c2.a_2<SceneNode> children = new c2.a_2<SceneNode>(2);

    public boolean enabled = true;

    public c2.a_2<SkinBinding> bindings = new c2.a_2<SkinBinding>(2);

    /**
     * Checks every node in the list first, then each node's descendants in order, so a match in
     * the list wins over a deeper one. Returns null when nothing matches or the list is empty.
     */
    public static SceneNode find(c2.a_2<SceneNode> collection, String name, boolean recursively, boolean ignoreCase) {
        final int s = collection.f;

        if (ignoreCase) {
            for (int i = 0; i < s; ++i) {
                SceneNode it = collection.get(i);
                if (it.name.equalsIgnoreCase(name)) return it;
            }
        } else {
            for (int i = 0; i < s; ++i) {
                SceneNode it = collection.get(i);
                if (it.name.equals(name)) return it;
            }
        }

        if (recursively) {
            for (int i = 0; i < s; ++i) {
                SceneNode p = find(collection.get(i).children, name, true, ignoreCase);
                if (p != null) return p;
            }
        }

        return null;
    }

    /** Adds a child as the last child amongst its siblings. */
    public <T extends SceneNode> int addChild(T child) {
        // An index of -1 always appends.
        return addChildAt(-1, child);
    }

    /** Sets each binding's matrices to the bound node's world transform times its stored matrix. */
    public void updateBindings(boolean cascade) {
        for (SkinBinding b : bindings) {
            // Bindings with no transforms or matrices, or whose counts differ, are left unchanged.
            if ((b.transforms == null) || (b.matrices == null)) continue;
            final int s = b.transforms.g;
            if (s != b.matrices.length) continue;
            for (int i = 0; i < s; ++i) {
                b.matrices[i].set(b.transforms.e[i].worldTransform).mul(b.transforms.f[i]);
            }
        }

        // With cascade, every descendant updates its bindings too.
        if (!cascade) return;
        for (SceneNode child : children) {
            child.updateBindings(true);
        }
    }

    /** Unless {@link #dirty} is set, updates this {@link #localTransform} from the {@link #position},
     * {@link #rotation} and {@link #scale}. Returns the current local transform. */
    public Matrix4 getLocalTransform() {
        if (!dirty) {
            localTransform.set(position.e, position.f, position.g, rotation.x, rotation.y, rotation.z, rotation.w, scale.e, scale.f, scale.g);
        }
        return localTransform;
    }

    public void updateTransform(boolean recursive) {
        // The local transform comes first because getWorldTransform reads the localTransform
        // field. Parents update before children, so each child reads a fresh parent world
        // transform.
        getLocalTransform();
        getWorldTransform();
        if (recursive) for (SceneNode child : children) {
            child.updateTransform(true);
        }
    }

    /** Combines the parent's world transform with the local transform when enabled and parented. */
    public Matrix4 getWorldTransform() {
        // Reads the parent's stored worldTransform without recomputing it.
        if (enabled && (parent != null))
            worldTransform.set(parent.worldTransform).mul(localTransform);
        else
            worldTransform.set(localTransform);
        return worldTransform;
    }

    /** Returns the parent node, or null if no parent. */
    public SceneNode getParent() {
        return parent;
    }

    /** Adds a child to this node at the specific index.
     * <p>
     * Index must be less than the amount of existing children, otherwise the
     * child will be added in the last spot.
     * @param index index to add the child (zero-indexed)
     * @param child child to be added
     * @return index the child was added at
     * @param <T> node type
     * Throws if the child is this node or one of its ancestors, or if it fails to be
     * removed from its current parent. */
    public <T extends SceneNode> int addChildAt(int index, T child) {
        // Walks from this node up to the root; adding this node or any ancestor would form a
        // cycle.
        SceneNode p = this;
        while (p != null) {
            if (p == child) {
                throw new c2.i_2("Cannot add a parent as a child");
            }
            p = p.getParent();
        }

        // Detaching from the old parent comes first. When that parent is this node, index then
        // counts the list without the child.
        SceneNode child2 = child.getParent();
        if (child2 != null && !child2.removeChild(child)) {
            throw new c2.i_2("Could not remove child from its current parent");
        }

        // Negative or out-of-range indexes append, and the returned index is where the child
        // actually landed.
        if (index >= 0 && index < children.f) {
            children.h(index, child);
        } else {
            index = children.f;
            children.a(child);
        }

        child.parent = this;
        return index;
    }

    /** Removes the child from this node.
     * @param <T> node type
     * @return {@code true} if removed
     * @param child child to remove */
    public <T extends SceneNode> boolean removeChild(T child) {
        boolean result = children.m(child, true);
        if (result) {
            // parent is cleared only when the child was found in this node's list.
            child.parent = null;
        }
        return result;
    }
}
