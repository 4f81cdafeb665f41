/*
 * Concrete, instantiable form of NoOpRtfHandler that adds no behavior of its own.
 */
package unnamed;

final class DefaultRtfHandler extends NoOpRtfHandler implements RtfHandler
{
}
