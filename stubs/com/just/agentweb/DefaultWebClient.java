// Stand-in for the AgentWeb library's DefaultWebClient: only OpenOtherPageWays.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { ASK }
}
