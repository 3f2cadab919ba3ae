/*
 * Thread factory for the extraction executor. It keeps default threads and prefixes their names
 * with "MyTask-", so "pool-1-thread-1" becomes "MyTask-pool-1-thread-1".
 */
package simply.learn.logic.helper;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

class NamedThreadFactory implements ThreadFactory {
    final FileExtractHelper owner;
    final ThreadFactory defaultFactory;

    NamedThreadFactory(FileExtractHelper owner) {
        this.owner = owner;
        defaultFactory = Executors.defaultThreadFactory();
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(r);
        thread.setName("MyTask-" + thread.getName());
        return thread;
    }

}
