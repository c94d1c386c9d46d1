/*
 * Unit tests for SceneNode's child handling, name lookup, transform propagation and skin-binding
 * updates, and for RenderItem's placement from a bone and its equality. node() only creates a node
 * with the given name.
 */
package scene;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Matrix4;

import org.junit.Test;

import x1.l_2;

public class SceneNodeTest {
    static SceneNode node(String name) {
        SceneNode n = new SceneNode();
        n.name = name;
        return n;
    }

    @Test
    public void childrenIndexesCyclesAndFind() {
        SceneNode root = node("Root"), a = node("a"), b = node("b"), c = node("C");
        // addChild returns the new index. addChildAt(7) past the end appends at index 2, and
        // adding c again at 0 returns 0.
        assertEquals(0, root.addChild(a));
        assertEquals(1, root.addChild(b));
        assertEquals(2, root.addChildAt(7, c));
        assertEquals(0, root.addChildAt(0, c));
        // Adding b under a reparents it, so removeChild on root finds nothing and returns false.
        assertEquals(0, a.addChild(b));
        assertSame(a, b.getParent());
        assertFalse(root.removeChild(b));
        // Adding root under its own descendant, or under itself, throws c2.i_2 and leaves b's
        // parent unchanged.
        assertThrows(c2.i_2.class, () -> b.addChild(root));
        assertThrows(c2.i_2.class, () -> root.addChild(root));
        assertSame(a, b.getParent());

        c2.a_2<SceneNode> list = new c2.a_2<>();
        list.a(root);
        // The third flag of find searches descendants and the fourth ignores case. b is found only
        // recursively, "c" matches C only with both flags set, and "root" matches Root without
        // recursion.
        assertNull(SceneNode.find(list, "b", false, false));
        assertSame(b, SceneNode.find(list, "b", true, false));
        assertNull(SceneNode.find(list, "c", true, false));
        assertSame(c, SceneNode.find(list, "c", true, true));
        assertSame(root, SceneNode.find(list, "root", false, true));
    }

    @Test
    public void transformsAndBindings() {
        SceneNode root = node("r"), a = node("a");
        root.addChild(a);
        // With root at x = 1 and its rotation set to 90 degrees about (0, 0, 1), the child at (0,
        // 2, 0) is expected at world x -1, y 0 in val[12] and val[13]. Its scale of 2 shows in
        // localTransform val[0].
        root.position.n(1, 0, 0);
        root.rotation.h(new l_2(0, 0, 1), 90);
        a.position.n(0, 2, 0);
        a.scale.n(2, 2, 2);
        root.updateTransform(true);
        assertEquals(-1, a.worldTransform.val[12], 1e-5);
        assertEquals(0, a.worldTransform.val[13], 1e-5);
        assertEquals(2, a.localTransform.val[0], 1e-5);

        SkinBinding good = new SkinBinding(), odd = new SkinBinding();
        good.transforms = new c2.b_2<>(SceneNode.class, Matrix4.class);
        good.transforms.put(a, new Matrix4().scale(3, 3, 3));
        good.matrices = new Matrix4[]{new Matrix4()};
        odd.transforms = good.transforms;
        odd.matrices = new Matrix4[]{new Matrix4(), new Matrix4()};
        a.bindings.a(good);
        a.bindings.a(odd);
        // With false, binding matrices are left as identity. With true, good's one matrix combines
        // a's world transform with the bound scale 3: translation -1, and val[4] = -2 * 3 = -6.
        // odd has two matrices for one transform and keeps val[0] at 1.
        root.updateBindings(false);
        assertEquals(0, good.matrices[0].val[12], 0);
        root.updateBindings(true);
        assertEquals(-1, good.matrices[0].val[12], 1e-5);
        assertEquals(-6, good.matrices[0].val[4], 1e-4);
        assertEquals(1, odd.matrices[0].val[0], 0);

        // With a disabled, updateTransform(false) leaves world translation at (0, 2) instead of
        // picking up the new position (5, 5, 5), even though dirty is set.
        a.dirty = true;
        a.position.n(5, 5, 5);
        a.enabled = false;
        a.updateTransform(false);
        assertEquals(0, a.worldTransform.val[12], 0);
        assertEquals(2, a.worldTransform.val[13], 0);
    }

    @Test
    public void renderItemFromBoneBoundsAndEquality() {
        RenderItem item = new RenderItem(), same = new RenderItem();
        // Both items share one bone built from nine floats and 3, and the same layer. update() is
        // expected to give position.g 2, offset.f 2 and depth 3.
        item.bone = same.bone = new i1.h_2(new float[]{0, 0, 0, 2, 4, 4, 10, 10, 10}, 3);
        item.layer = same.layer = 2;
        item.update();
        assertEquals(2, item.position.g, 1e-6);
        assertEquals(2, item.offset.f, 1e-6);
        assertEquals(3, item.depth, 1e-6);
        // Equality ignores name but compares gridX, and it is false against null.
        same.name = "other";
        assertEquals(item, same);
        same.gridX = 1;
        assertNotEquals(item, same);
        assertNotEquals(item, null);
    }
}
