package unnamed;

import com.renderedideas.platform.Queue;

public final class MessageQueue {

    public Queue queue = new Queue();

}
