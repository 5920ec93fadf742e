/*
 * Interface for IspInfo types that produce another IspInfo from a context, a collection size and
 * an overflow policy.
 */
package app.flow;

import app.channels.BufferOverflow;
import app.runtime.CoroutineContext;
import speedtest.isp.IspInfo;

public interface FlowCollectorFactory extends IspInfo {
    IspInfo createCollector(final CoroutineContext context, final int collectionSize,
                                     final BufferOverflow onBufferOverflow);
}
