package wrappers

import app.flow.FragmentTransactionFactory

/** A transaction request of the flow's screens, made with [factory]. */
class TransactionWrapper(val factory: FragmentTransactionFactory)
