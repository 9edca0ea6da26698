/*
 * Opens the message list and turns taps on messages into wall screens. onCreate sets the layout,
 * puts a MessageFragment into the container and subscribes to MessageEvent. Each event starts
 * WallActivity with the event's id.
 */
package link.xjtu.message.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import link.xjtu.R;
import link.xjtu.core.RxBus;
import link.xjtu.core.view.BaseFActivity;
import link.xjtu.message.model.event.MessageEvent;
import link.xjtu.wall.view.WallActivity;

/**
 * Hosts MessageFragment in R.id.fragment_container. A tapped confession message arrives as a
 * MessageEvent and opens the wall on that confession.
 */
public class MessageActivity extends BaseFActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        // This runs on every create, so after a recreation a new MessageFragment takes the place
        // of any restored one.
        replaceFragment(new MessageFragmentBuilder().build(), R.id.fragment_container);
        register();
    }

    /**
     * How long the subscription lasts and which thread it uses are set by defaultRegister in the
     * base class.
     */
    public void register() {
        RxBus.getDefault().toObserverable(MessageEvent.class)
                .compose(this.<MessageEvent>defaultRegister())
                .subscribe(event -> startActivity(WallActivity.newIntent(this, event.id)));
    }
}
