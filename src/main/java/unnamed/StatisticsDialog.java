/*
 * Statistics dialog with one tab per statsMenuTitles entry. Each tab's rows are built from
 * GameData for the current player on the first visit, cached in a per-tab array, and handed to a
 * PagedList by selectTab. onPress maps input flags to page turns, tab moves and leaving.
 * drawChildren adds page arrows beside the titles of tabs 1 and 2 when more pages exist in that
 * direction. Because rows are cached, values that change after a tab's first visit do not appear
 * on later visits in the same dialog.
 */
package unnamed;

public final class StatisticsDialog extends PageMenuLayout
{
    private TextLabel[] menuItems;
    private PagedList list;
    private ClippedSprite prevArrow;
    private ClippedSprite nextArrow;
    /**
     * Index into menuItems; it starts at 0, and the range checks in onPress keep it between 0 and
     * menuItems.length - 1.
     */
    private int selectedTab;
    
    /**
     * Highlight bar behind the selected tab title; the panel it belongs to decides what flag 65536
     * does in onPress.
     */
    private FillRect cursor;
    
    private TextLabel[] statItems;
    private TextLabel[] rankItems;
    private TextLabel monsterItems[];
    private TextLabel[] rateItems;
    private TextLabel[] countItems;
    
    public StatisticsDialog(BaseScreen baseScreen, int x, int y, int width, int height)
    {
        super(baseScreen, 0, 0, width, height);
        getHeaderPanel().setEnabled(false);
        getContentPanel().setSize(width - 8, getContentPanel().getHeight());
        getTitleLabel().setText("Thống Kê");
        getSubtitleLabel().setText("");
        cursor = new FillRect(0, 0, 0, 0);
        getContentPanel().add(cursor);
        // The list is inset 4 pixels from each side of the list area.
        list = new PagedList(this, 4, 4, getListArea().getWidth() - 8, getListArea().getHeight() - 8);
        getListArea().add(list);

        menuItems = new TextLabel[MainCanvas.statsMenuTitles.length];
        for (int i1 = 0; i1 < menuItems.length; i1++)
        {
            // Tab titles are stacked 20 pixels apart from y 4 and placed at the panel's horizontal
            // midpoint, which matches the 20-pixel cursor in selectTab.
            menuItems[i1] = new TextLabel(MainCanvas.statsMenuTitles[i1],
                    getContentPanel().getWidth() >> 1, 4 + i1 * 20);
            menuItems[i1].setAlignment(0x11);
            getContentPanel().add(menuItems[i1]);
        }

        // Both arrows are 30 by 11 cuts of the same image, at source x 0 and 30; drawChildren
        // renders them directly, and they are not added as children.
        prevArrow = new ClippedSprite("/ui_big_arrow.png", 0, getContentPanel().getY() + 22, 0, 0, 30, 11);
        nextArrow = new ClippedSprite("/ui_big_arrow.png", 0, getContentPanel().getY() + 22, 30, 0, 30, 11);
        selectTab(0);
        reset();
    }
    
    protected final void drawChildren(GraphicsWrapper g, int x, int y, int width, int height)
    {
        super.drawChildren(g, x, y, width, height);
        if (selectedTab == 1)
        {
            if (list.getPage() > 0)
            {
                // Arrows sit 48 pixels to either side of the title x, and the left one is shifted
                // a further 30 for its width; a title x of 120 draws them at 42 and 168.
                prevArrow.onRender(g, menuItems[1].getX() - 48 - 30, menuItems[1].getY(), width, height);
            }
            if (list.getPage() < list.getPageCount() - 1)
            {
                nextArrow.onRender(g, menuItems[1].getX() + 48, menuItems[1].getY(), width, height);
                return;
            } 
        } 
        else if (selectedTab == 2)
        {
            if (list.getPage() > 0)
            {
                prevArrow.onRender(g, menuItems[2].getX() - 48 - 30, menuItems[2].getY(), width, height);
            }
            if (this.list.getPage() < this.list.getPageCount() - 1)
            {
                nextArrow.onRender(g, menuItems[2].getX() + 48, menuItems[2].getY(), width, height);
            }
        } 
    }
    
    private void selectTab(int i) {
      selectedTab = i;
      // For tab 2 the cursor spans y 44 to 64, the row of its title.
      cursor.setBounds(4, menuItems[i].getY(), getContentPanel().getWidth() - 8, 20);
      // Entries are cleared first, so an index with no matching case below leaves the list empty.
      list.removeAll();
      switch (i)
      {
        default:
          break;
        case 0:
          int i1 = MainCanvas.statLabels.length;
          if (statItems == null)
          {
            statItems = new TextLabel[i1];
            for (int j = 0; j < i1; j++)
            {
              statItems[j] = new TextLabel(String.valueOf(MainCanvas.statLabels[j]) + GameData.stats[PlayerStats.playerIndex][j], 4, 4);
            }
          } 
          list.setEntries(statItems);
          return;
        case 1:
          if (rankItems == null)
          {
            // Forty-five entries in groups of three: k is the row 1 to 15 and _l the grade column
            // 0 to 2; for example, j 7 gives k 3, _l 1 and label number 8.
            rankItems = new TextLabel[45];
            for (int j = 0; j < rankItems.length; j++)
            {
              int k = j / 3 + 1;
              int _l = j % 3;
              // Uncollected entries show only their number in gray; collected ones show the name,
              // the range from Unit.rangeTable and a grade colour.
              if (GameData.collected[PlayerStats.playerIndex][j] == false)
              {
                rankItems[j] = new TextLabel("[ " + (j + 1) + " ] ？？？？？？", 4, 4);
                rankItems[j].setTextColor(Color.GRAY);
              } 
              else
              {
                String s = String.valueOf(MainCanvas.itemAttributeNames[k][_l]) + ":" + MainCanvas.statBonusNames[k][0] + Unit.rangeTable[k][_l][0] + "-" + Unit.rangeTable[k][_l][1] + MainCanvas.statBonusNames[k][1];
                rankItems[j] = new TextLabel(s, 4, 0);
                rankItems[j].setTextColor(new Color(MainCanvas.gradeColors[_l]));
              } 
            } 
          } 
          list.setEntries(rankItems);
          return;
        case 2:
          if (monsterItems == null)
          {
            // Eighty-one entries; itemNames and levelTable are indexed one past the entry.
            monsterItems = new TextLabel[81];
            for (int j = 0; j < monsterItems.length; j++)
            {
              // Monsters not yet killed show only their number in gray.
              if (GameData.monsterKilled[PlayerStats.playerIndex][j] == false)
              {
                monsterItems[j] = new TextLabel("[ " + (j + 1) + " ] ？？？？？？", 4, 4);
                monsterItems[j].setTextColor(Color.GRAY);
              } 
              else
              {
                String s = String.valueOf(MainCanvas.itemNames[j + 1]) + " Lv " + Unit.levelTable[j + 1];
                monsterItems[j] = new TextLabel(s, 4, 0);
              } 
            } 
          } 
          list.setEntries(monsterItems);
          return;
        case 3:
          if (rateItems == null)
          {
            rateItems = new TextLabel[6];
            for (int j = 0; j < 6; j++)
            {
              // The grade label index is the stored counter for location j, so each counter must
              // be a valid gradeLabels index.
              String s = String.valueOf(MainCanvas.locationNames[0][j]) + "Đánh giá cao nhất:  " + MainCanvas.gradeLabels[GameData.counters[PlayerStats.playerIndex][j]];
              rateItems[j] = new TextLabel(s, 4, 0);
            } 
          } 
          list.setEntries(rateItems);
          return;
        case 4:
          if (countItems == null)
          {
            countItems = new TextLabel[5];
            // Five lines, each pairing an achievement text with its total for the current player.
            for (int j = 0; j < 5; j++)
            {
              String s = String.valueOf(MainCanvas.achievementTexts[0][j]) + "Số Thống Kê:  " + GameData.totals[PlayerStats.playerIndex][j];
              countItems[j] = new TextLabel(s, 4, 0);
            } 
          } 
          list.setEntries(countItems);
          return;
      } 
    }

    public final void onPress(BitFlagEvent event)
    {
        // Each pair of flag values triggers the same action; flags that match no case do nothing.
        switch (event.getFlags())
        {
            default:
                break;

            case 64:
            case 2048:
                list.nextPage();
                return;

            case 256:
            case 1024:
                // Tab moves stop at the first and last tab and do not wrap.
                if (selectedTab < menuItems.length - 1)
                {
                    selectTab(selectedTab + 1);
                }
                break;

            case 4:
            case 524288:
                if (selectedTab > 0)
                {
                    selectTab(selectedTab - 1);
                }
                break;

            case 16:
            case 4096:
                list.previousPage();
                return;

            case 65536:
                // When the cursor is on the content panel, this flag leaves the dialog; otherwise
                // the cursor is moved from the list back to the content panel and the current tab
                // is rebuilt.
                if (cursor.getParent() == getContentPanel())
                {
                    onLeave();
                    return;
                }
                list.remove(cursor);
                getContentPanel().add(cursor);
                selectTab(selectedTab);
                break;
        }
    }

}
