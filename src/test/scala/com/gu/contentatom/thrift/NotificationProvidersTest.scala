/*
 * Round-trips NotificationProviders, with and without an email provider, over the binary and
 * compact protocols.
 */
package com.gu.contentatom.thrift

import com.gu.contentatom.thrift.Wire._
import org.junit.Assert._
import org.junit.Test

class NotificationProvidersTest {
  @Test def providersReadBackEqualOverBinaryAndCompact(): Unit = {
    val providers = NotificationProviders(Some(EmailProvider(listId = "list-1")))
    Seq("binary", "compact").foreach { kind =>
      assertEquals(providers, read(NotificationProviders, write(providers, kind), kind))
      assertEquals(NotificationProviders(), read(NotificationProviders, write(NotificationProviders(), kind), kind))
    }
    // The sample passes only listId, so this name comes from EmailProvider's default.
    assertEquals("exact-target", providers.email.get.name)
  }
}
