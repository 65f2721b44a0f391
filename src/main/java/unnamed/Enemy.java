/*
 * A battle enemy that splits its attacks between the parent's attack and its own attack in state
 * 5, with effects tied to animation frames. startHit picks the attack, setCol runs each frame's
 * effect for states 4 and 5, and updateState hands state 5 to onAttackEnd.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;

public final class Enemy extends Monster2 {
	public Enemy(BattleScene owner, TileSheet sprite, int type, int variant, int x, int y) {
		super(owner, sprite, type, variant, x, y);
		
		this.setLocked(true);
	}

	//获取碰撞区域
	public final Hitbox getHitBox() {
		// The box sits on the facing side: with X at 100, direction 1 gives a first argument of 36
		// and any other direction gives 100.
		return new Hitbox(
        this.getX() - 32 + (this.getDirection() == 1 ? -32 : 32), 
        this.getY() - 8, 
        this.getDepth(), 
        64, 16, 
        1000 * 64);
	}
	
	public final void startHit() {
		int nPlayerX = this.getOwner().getPlayer().getX();
		int damageRange = Math.abs(this.getX() - nPlayerX);
		int chance;
		// 一半几率执行父类的攻击，否则进入状态5
		if ((chance = ByteUtils.nextInt(100)) < 50) {
			super.startHit();
			return;
		}
		
		this.setState(5);
	}

	// 根据当前状态和帧序号触发对应动作
	public final void setCol(int i) {
		super.setCol(i);
		ClickZone zone;
		Object	spart;
		PlayerUnit  player;

		switch(this.getState()) {
			case 4:
			switch(i) {
			// 攻击结束，恢复默认
			case 0: 
				this.setTargetSpeed(0);
				this.setMoveDistance(0);
				this.setAutoStep(false);
				return;
			// 创建攻击判定
			case 8: 
				zone = new ClickZone(this, 0, 0, 0, 0, this.getDirection());
				this.add(zone);
				return;
			// 根据朝向确定水平偏移量
			case 7:
				DelayedRemover removerecord = new DelayedRemover(this, this.getDirection() == 1 ? -22 : 22, -50, 0);
				this.add(removerecord);
				return;
			// 对玩家执行攻击判定，攻击力为属性值的1/4
			case 9:
			case 12: 
				player = this.getOwner().getPlayer();
				// Power is shifted right by 2, so 40 gives 10; frame 15 shifts by 1 instead,
				// giving 20.
				player.receiveAttack(this, this.getHitBox(), this.getAttackPower() >> 2, 8, 0, 0, 0);
				return;
			case 18: 
				this.setAutoStep(true);
				return;
			// 对玩家执行攻击判定，攻击力为属性值的1/2
			case 15:
				player = this.getOwner().getPlayer();
				player.receiveAttack(this, this.getHitBox(), this.getAttackPower() >> 1, 8, 12, 4000,0);
				return;
			}
			return;
		// 在玩家位置创建攻击判定
		case 5:
			
			switch(i) {
			case 0:
				this.setTargetSpeed(0);
				this.setMoveDistance(0);
				this.setAutoStep(false);
				return;
			case 13:
			case 12:
			case 11:
			case 10: 
				int nPlayerX = this.getOwner().getPlayer().getX();
				int nPlayerY = this.getOwner().getPlayer().getY();
				spart = new ClickZone(this, nPlayerX, nPlayerY, 0, 1, this.getDirection());
				// Each of frames 10 to 13 adds a zone to the parent, not to this enemy, at the
				// player's position on that frame.
				this.getParent().add((SceneNode) spart);
				return;
			case 14:
				this.setAutoStep(true);
				return;
			}
			return;

		}
		
	}
	
	// 状态5使用移动更新
	protected final void updateState(TickCounter vg) {
		switch(this.getState()) {
		case 5: 
			this.onAttackEnd(vg);
			return;
		default: 
			super.updateState(vg);
			return;
		}
	}

}
