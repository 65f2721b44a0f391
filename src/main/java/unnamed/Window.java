/*
 * Drives a window's lifecycle on top of PhasedActor. beginStart detaches it from input and timers,
 * onFinish reattaches them and calls the onReset hook, and onStart removes the window from its
 * parent, adding the stored previous window if there is one. setChild, setNext and setPrevious all
 * set that same previous window.
 */
package unnamed;

import com.dalsalix.app.AppMarker;

public class Window extends PhasedActor implements Callback, AppMarker, InputListener
{
    private BaseScreen scene;
    private Window previousWindow;

    public Window(BaseScreen scene, int x, int y, int width, int height)
    {
        super(x, y, width, height);
        this.scene = scene;
    }

    public final void setPrevious(Window window)
    {
        previousWindow = window;
    }

    public final BaseScreen getScene()
    {
        return scene;
    }

    public final void setChild(Window window) { setPrevious(window); }
    public final void setNext(Window window) { setPrevious(window); }
    public final BaseScreen getScreen() { return scene; }
    public final void onLeave() { close(); }
    /**
     * Hook run at the end of onFinish; it is empty here so subclasses can override it.
     */
    public void onReset() { }

    public void beginStart()
    {
        super.beginStart();
        removeListener(this);
        removeTimer(this);
        setInteractive(false);
    }

    public void onFinish()
    {
        setInteractive(true);
        addListener(this);
        addTimer(this);
        onReset();
    }

    public void onStart()
    {
        if(previousWindow != null)
        {
            getParent().add(previousWindow);
        }
        getParent().remove(this);
    }

    /**
     * Empty here for subclasses to override, while onRelease is final and empty.
     */
    public void onPress(BitFlagEvent input)
    {
    }

    public final void onRelease(BitFlagEvent input)
    {
    }
}
