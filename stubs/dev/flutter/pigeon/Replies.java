// Stand-in for the reply wrapping that each Pigeon-generated API file holds (wrapError and the handlers'
// list replies): a success answers a one-element list, a failure [code, message, details].
package dev.flutter.pigeon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.flutter.plugin.common.BasicMessageChannel;

public final class Replies {
    private Replies() {
    }

    /** The message's arguments, as Pigeon's Dart side sends them: a list. */
    public static List<Object> args(Object message) {
        return message == null ? new ArrayList<>() : (List<Object>) message;
    }

    public static void answer(BasicMessageChannel.Reply reply, Callable<Object> body) {
        Object value;
        try {
            value = body.call();
        } catch (Exception e) {
            reply.reply(error(e));
            return;
        }
        reply.reply(new ArrayList<>(Arrays.asList(value)));
    }

    public static List<Object> error(Throwable e) {
        return new ArrayList<>(Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), null));
    }

    /** A result that answers later, as Pigeon's Result<T> callbacks do. */
    public interface Result<T> {
        void success(T value);

        void error(Throwable e);
    }

    /** Runs a handler that answers later; a failure before it answers is answered at once, as Pigeon's handlers do. */
    public static <T> void answerLater(BasicMessageChannel.Reply reply, java.util.function.Consumer<Result<T>> body) {
        Result<T> result = later(reply);
        try {
            body.accept(result);
        } catch (RuntimeException e) {
            result.error(e);
        }
    }

    public static <T> Result<T> later(BasicMessageChannel.Reply reply) {
        return new Result<T>() {
            @Override
            public void success(T value) {
                reply.reply(new ArrayList<>(Arrays.asList(value)));
            }

            @Override
            public void error(Throwable e) {
                reply.reply(Replies.error(e));
            }
        };
    }
}
