/*
 * A container driven by a phase machine in onUpdate2: phase 0 runs updateRunning, -2 is a pending
 * start and -1 a pending finish. beginStart and beginFinish only set the phase; each later update
 * asks canStart or canFinish, and on true runs onStart or onFinish and returns to 0, otherwise
 * runs onStarting or onFinishing and retries next update.
 */
package unnamed;

import com.dalsalix.app.AppMarker;

public class PhasedActor extends Container implements AppMarker{
	private int phase;
	
	public PhasedActor(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	public final int getPhase() {
		return this.phase;
	}
	
	/**
	 * 核心调度方法（第二阶段更新），根据当前阶段执行对应逻辑
	 * @param tick 计时器
	 */
	protected void onUpdate2(TickCounter tick) {
		switch (this.phase) {
		case -2: 
			// The default hooks return true, so a pending phase ends on the first update; the hook
			// still sees the pending phase through getPhase.
			if (this.canStart()) {
				this.onStart();
				this.phase = 0;
				return;
			}
			this.onStarting();
			break;
		case -1: 
			if (this.canFinish()) {
				this.onFinish();
				this.phase = 0;
				return;
			}
			this.onFinishing();
			return;
		case 0: this.updateRunning(tick);
		}
	}

	protected void updateRunning(TickCounter tick) {}
	protected void onFinishing() {}
	protected void onStarting() {}
	
	/** 子类可重写（如等待数据加载完成返回true） */
	public boolean canStart() {
		return true;
	}
	
	/** 子类可重写（如等待资源释放完成返回true） */
	public boolean canFinish() {
		return true;
	}
	
	/** 子类可重写（收尾逻辑） */
	public void onFinish() {
	}
	
	/** 子类可重写（初始化逻辑） */
	public void onStart() {		
	}
	
	/**
	 * 触发退场流程：进入phase=-1阶段，执行onFinishing()逻辑
	 * 适用于子类需要执行退场动画/资源释放的场景
	 */
	public void beginFinish() {
		this.phase = -1;
	}
	
	/**
	 * 触发入场流程：进入phase=-2阶段，执行onStarting()逻辑
	 * 适用于子类需要执行入场初始化/资源加载的场景
	 */
	public void beginStart() {
		this.phase = -2;
	}

	public final void open() { beginFinish(); }
	public final void reset() { beginFinish(); }
	public final void layout() { beginFinish(); }
	public final void init() { beginFinish(); }
	public final void close() { beginStart(); }
	public final void goBack() { beginStart(); }
	
}
