package shell

/** How many times a shell command is tried before it counts as failed. */
class RetryPolicy(val attempts: Int)
