package unnamed;

import java.util.Vector;

import com.dalsalix.app.AppMarker;

/**
 * A node of the scene graph: a 3-D box (x, y, z and width, height, depth) in its parent, with
 * children, flags, input listeners and the render and update recursion.
 */
public class SceneNode implements AppMarker {
    private int x;
    private int y;
    private int z;
    private int width;
    private int height;
    private int depth;
    private SceneNode parent;
    private final Vector children = new Vector();
    private final Vector listeners = new Vector();
    private final Vector timers = new Vector();
    private boolean enabled = true;
    private boolean visible = true;
    private boolean interactive;
    private int eventDelay;
    /**
     * Both delays count ticks down in update. eventDelay blocks drawing and input; updateDelay
     * blocks updating.
     */
    private int updateDelay;

    SceneNode(int x, int y, int z, int width, int height, int depth) {
        setFullBounds(x, y, z, width, height, depth);
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getZ() {
        return z;
    }

    /**
     * This returns z, not the depth field.
     */
    public final int getDepth() {
        return z;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final SceneNode getParent() {
        return parent;
    }

    public final SceneNode getContainer() {
        return parent;
    }

    /** A new point, which the caller may change. */
    public final Point getPosition() {
        // Each call builds a new Point, so callers do not share it.
        return new Point(x, y);
    }

    public final IndexedCell getSpace() {
        return new IndexedCell(x, y, z);
    }

    /** The position on the screen, summed up the parent chain. */
    public final Point getWorldPosition() {
        Point point = new Point(x, y);
        // A node at (5, 5) in a parent at (10, 20) with no parent above gives (15, 25).
        for (SceneNode node = parent; node != null; node = node.parent) {
            point.translate(node.x, node.y);
        }
        return point;
    }

    public final Box getRect() {
        return new Box(x, y, width, height);
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * setPosition is overridable, so subclasses see every move made through these helpers.
     */
    public void moveTo(int x, int y) {
        setPosition(x, y);
    }

    public final void setPosition(Point point) {
        setPosition(point.x, point.y);
    }

    public final void setPositionPoint(Point point) {
        setPosition(point.x, point.y);
    }

    public void setPositionDepth(int x, int y, int z) {
        setPosition(x, y);
        this.z = z;
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setBounds(int x, int y, int width, int height) {
        setPosition(x, y);
        setSize(width, height);
    }

    public void setFullBounds(int x, int y, int z, int width, int height, int depth) {
        setPositionDepth(x, y, z);
        setSize(width, height);
        this.depth = depth;
    }

    public void add(SceneNode child) {
        // When moving from an old parent, onRemoved is not called. Adding a node its parent
        // already holds moves it to the end, making it the topmost.
        if (child.parent != null) {
            child.parent.children.removeElement(child);
        }
        child.parent = this;
        children.addElement(child);
    }

    public final void addChild(SceneNode child) {
        add(child);
    }

    public final void addEffect(SceneNode child) {
        add(child);
    }

    /** Detaches the child, then calls its removal hook onRemoved. */
    public void remove(SceneNode child) {
        // A node that is not a child is ignored, so its hook does not run.
        if (children.removeElement(child)) {
            child.parent = null;
            child.onRemoved();
        }
    }

    public final void removeAll() {
        // Children go from last to first; each one gets its onRemoved hook.
        while (!children.isEmpty()) {
            remove((SceneNode) children.lastElement());
        }
    }

    /** Drops every child without calling their removal hooks. */
    final void dropAll() {
        // Only the links are cut; no hook runs.
        for (int i = 0; i < children.size(); i++) {
            ((SceneNode) children.elementAt(i)).parent = null;
        }
        children.removeAllElements();
    }

    public final SceneNode get(int index) {
        return (SceneNode) children.elementAt(index);
    }

    public final int size() {
        return children.size();
    }

    public final int getLayerCount() {
        return children.size();
    }

    public final void swap(int i, int j) {
        // Swapping changes both the drawing order and the dispatch order.
        Object child = children.elementAt(i);
        children.setElementAt(children.elementAt(j), i);
        children.setElementAt(child, j);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /** The node is not drawn for this many ticks. */
    public final void setEventDelay(int ticks) {
        eventDelay = ticks;
    }

    /** The node is not updated for this many ticks. */
    public final void setUpdateDelay(int ticks) {
        updateDelay = ticks;
    }

    public final void addListener(InputListener listener) {
        // The same listener is never added twice, so it gets each event once.
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public final void removeListener(InputListener listener) {
        listeners.removeElement(listener);
    }

    public final void addTimer(Callback timer) {
        if (!timers.contains(timer)) {
            timers.addElement(timer);
        }
    }

    public final void removeTimer(Callback timer) {
        timers.removeElement(timer);
    }

    /**
     * Hands a key event to the topmost enabled node that is interactive and has listeners: the
     * children first, the last added first, then this node. Id 1 goes to onPress, id 4 (the
     * held-key mask of every tick) to onRelease.
     */
    final boolean dispatch(BitFlagEvent event) {
        // A disabled node, or one still in its event delay, hides its whole subtree from input.
        if (!enabled || eventDelay > 0) {
            return false;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            // A handler may remove children, so the index is checked against the current size.
            if (i < children.size() && ((SceneNode) children.elementAt(i)).dispatch(event)) {
                return true;
            }
        }
        if (!interactive || listeners.isEmpty()) {
            return false;
        }
        // A copy is taken so that listeners may add or remove listeners while the event is
        // delivered.
        InputListener[] targets = new InputListener[listeners.size()];
        listeners.copyInto(targets);
        for (int i = 0; i < targets.length; i++) {
            if (event.getId() == 4) {
                targets[i].onRelease(event);
            } else {
                targets[i].onPress(event);
            }
        }
        // Every listener gets the event, and the node takes it even when a listener does nothing
        // with it.
        return true;
    }

    /** Draws the node at its place in the parent (px, py), then its children, unless disabled. */
    public void render(GraphicsWrapper g, int px, int py, int pw, int ph) {
        // Disabled hides the whole subtree. An invisible node skips only its own drawing; its
        // children are still drawn.
        if (!enabled || eventDelay > 0) {
            return;
        }
        int ax = px + x;
        int ay = py + y;
        if (visible) {
            // The node is drawn before its children, so the children appear on top.
            drawSelf(g, ax, ay, width, height);
        }
        drawChildren(g, ax, ay, width, height);
    }

    public final void onRender(GraphicsWrapper g, int px, int py, int pw, int ph) {
        render(g, px, py, pw, ph);
    }

    public final void drawFrame(GraphicsWrapper g, int px, int py, int pw, int ph) {
        render(g, px, py, pw, ph);
    }

    protected void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
    }

    protected void drawChildren(GraphicsWrapper g, int x, int y, int w, int h) {
        for (int i = 0; i < children.size(); i++) {
            ((SceneNode) children.elementAt(i)).render(g, x, y, w, h);
        }
    }

    public void update(TickCounter tick) {
        if (!enabled) {
            return;
        }
        // eventDelay counts down even while updateDelay holds the update back.
        if (eventDelay > 0) {
            eventDelay--;
        }
        if (updateDelay > 0) {
            updateDelay--;
            return;
        }
        // onUpdate runs before onUpdate2, and both run before the children.
        onUpdate(tick);
        onUpdate2(tick);
        updateChildren(tick);
    }

    protected void onUpdate(TickCounter tick) {
    }

    protected void onUpdate2(TickCounter tick) {
    }

    /** Updates the children that are still attached; they may remove themselves meanwhile. */
    protected void updateChildren(TickCounter tick) {
        // The snapshot lets children remove themselves or others. A node moved away during the
        // loop is skipped.
        SceneNode[] nodes = new SceneNode[children.size()];
        children.copyInto(nodes);
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i].parent == this) {
                nodes[i].update(tick);
            }
        }
    }

    /** Called when the node is removed from its parent. */
    public void onRemoved() {
    }
}
