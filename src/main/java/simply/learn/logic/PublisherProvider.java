/*
 * Implemented by components that hand out their FacebookPublisher to others.
 */
package simply.learn.logic;

public interface PublisherProvider {
    FacebookPublisher getPublisher();
}
