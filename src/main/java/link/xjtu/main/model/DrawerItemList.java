/*
 * Wraps the drawer entries in one list field so they serialize together.
 */
package link.xjtu.main.model;

import java.util.List;

public class DrawerItemList {
    public List<DrawerItem> list;
}
