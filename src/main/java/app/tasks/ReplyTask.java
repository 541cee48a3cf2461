package app.tasks;

/** Answers a finished job on the thread it is posted to: kind 1 a printed receipt, kind 2 a USB write. */
public final class ReplyTask implements Runnable {
    public final int kind;
    public final ReplyCallback reply;

    public ReplyTask(int kind, ReplyCallback reply) {
        this.kind = kind;
        this.reply = reply;
    }

    @Override
    public void run() {
        reply.reply(kind == 1 ? Boolean.TRUE : null);
    }
}
