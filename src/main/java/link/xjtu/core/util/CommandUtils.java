/*
 * Turns a pushed command name and its parameter map into an event posted on the shared RxBus.
 * "news" opens a digest detail, "confessionId" opens the confession wall, and "club" opens a club
 * detail; any other command is ignored.
 */
package link.xjtu.core.util;

import java.util.Map;

import link.xjtu.club.model.ClubEvent;
import link.xjtu.core.RxBus;
import link.xjtu.digest.model.entity.DigestItem;
import link.xjtu.main.model.event.MainEvent;

/**
 * 处理后台通知的指令
 */

public class CommandUtils {

  /**
   * @param command 指令
   * @param map 参数列表 这个现在看到是需要强转的
   */
  public static void directByCommand(String command, Map map) {
    // Switching on a null command throws NullPointerException.
    switch (command) {
      case "news":
        String title = (String) map.get("title");
        String url = (String) map.get("url");
        MainEvent event = new MainEvent(MainEvent.DIGEST_NEWS_DETAIL);
        event.digestItem = new DigestItem(title, url, " ");
        RxBus.getDefault().post(event);
        break;
      case "confessionId":
        // The (int) cast unboxes an Integer and throws if the key is missing or holds another
        // type.
        int confessionId = (int) map.get("confessionId");
        MainEvent wallEvent = new MainEvent(MainEvent.CONFESSION_WALL);
        // Concatenation turns the id into a string, e.g. 42 becomes "42".
        wallEvent.confessionId = confessionId + "";
        RxBus.getDefault().post(wallEvent);
        break;
      case "club":
        int clubID = (int) map.get("clubID");
        RxBus.getDefault().post(new ClubEvent(ClubEvent.DIRECT_TO_CLUB_DETAIL, clubID));
        break;
    }
  }
}
