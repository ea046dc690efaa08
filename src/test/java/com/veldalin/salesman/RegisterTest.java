/*
 * Runs the registration and password-reset screens end to end against the test server. It covers
 * phone registration and phone reset with the SMS code, e-mail registration, e-mail reset, and the
 * message each screen shows for bad input. Screens are reached by clicking their buttons and
 * taking the started activity with next. Fields are filled through the activities' static text
 * fields, and messages are read with dialog or tap. The sms helper reads codes from the server's
 * outbox, so it must run after the step that makes the server send the SMS.
 */
package com.veldalin.salesman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veldalin.salesman.login.EmailLoginActivity;
import com.veldalin.salesman.login.EmailRegisterActivity;
import com.veldalin.salesman.login.EmaillForgetPassActivity;
import com.veldalin.salesman.login.TelForgetPassActivity;
import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.login.TelRegisterActivity;
import com.veldalin.salesman.login.UpdatePassActivity;
import com.veldalin.salesman.login.VerficaCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTest {

    /** Register a phone number with the SMS code the server sends, then log in with it. */
    @Test
    public void phoneRegisterWithSmsCode() {
        // A login screen built on its own, with no session; it stays open under the screens that
        // follow, so the final log-in can use it again.
        TelLoginActivity tel = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        tel.findViewById(R.id.register).performClick();
        TelRegisterActivity reg = next(tel, TelRegisterActivity.class);
        // The number is typed without a prefix; the SMS is then looked up at +393475550001, the
        // same digits with +39 in front.
        TelRegisterActivity.username.setText("3475550001");
        TelRegisterActivity.pass1.setText("nuova1");
        TelRegisterActivity.pass2.setText("nuova1");
        reg.findViewById(R.id.nextButton).performClick();
        VerficaCodeActivity verify = next(reg, VerficaCodeActivity.class);
        // The register screen has already closed once it hands over to the code screen, so going
        // back does not reach it.
        assertTrue(reg.isFinishing());
        VerficaCodeActivity.code.setText(sms("+393475550001"));
        VerficaCodeActivity.nextButton.performClick();
        assertEquals(verify.getString(R.string.regSuccess), dialog());
        ok();
        assertTrue(verify.isFinishing());
        logIn(tel, "3475550001", "nuova1");
    }

    /** From the phone register screen, register an e-mail; the app closes both screens, opens the e-mail log-in, and it logs in. */
    @Test
    public void emailRegisterThenLogIn() {
        TelLoginActivity tel = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        tel.findViewById(R.id.register).performClick();
        TelRegisterActivity reg = next(tel, TelRegisterActivity.class);
        // Here the e-mail register screen is opened from the phone register screen's emailRegister
        // button, not from the e-mail log-in.
        EmailRegisterActivity emailReg = registerEmail(reg, R.id.emailRegister);
        // Both the phone and the e-mail register screens are closing, and the e-mail log-in is the
        // next screen started.
        assertTrue(reg.isFinishing() && emailReg.isFinishing());
        logIn(next(emailReg, EmailLoginActivity.class), "nuovo.agente@example.com", "agente1");
    }

    /** E-mail registration from the e-mail log-in, after the phone register screen was opened and left: only the register screen closes. */
    @Test
    public void emailRegisterFromEmailLogIn() {
        // A phone register screen that was created and then fully destroyed beforehand; with it
        // gone, only the e-mail register screen should close.
        Robolectric.buildActivity(TelRegisterActivity.class).setup().pause().stop().destroy();
        EmailLoginActivity email = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        EmailRegisterActivity emailReg = registerEmail(email, R.id.register);
        assertTrue(emailReg.isFinishing());
        // Null means the e-mail register screen started nothing, so the user returns to the e-mail
        // log-in already open.
        assertNull(shadowOf(emailReg).getNextStartedActivity());
    }

    /** Opens the e-mail register screen by the button of screen, registers nuovo.agente@example.com / agente1 and confirms. */
    private static EmailRegisterActivity registerEmail(Activity screen, int button) {
        screen.findViewById(button).performClick();
        EmailRegisterActivity emailReg = next(screen, EmailRegisterActivity.class);
        EmailRegisterActivity.username.setText("nuovo.agente@example.com");
        EmailRegisterActivity.pass1.setText("agente1");
        EmailRegisterActivity.pass2.setText("agente1");
        emailReg.findViewById(R.id.finish).performClick();
        // The confirmation is compared with the passSuccess string, read from whichever screen
        // opened the register screen.
        assertEquals(screen.getString(R.string.passSuccess), dialog());
        ok();
        return emailReg;
    }

    /** Reset a forgotten password by phone with the SMS code, then log in with the new one. */
    @Test
    public void phoneResetWithSmsCode() {
        TelLoginActivity tel = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        tel.findViewById(R.id.forget).performClick();
        TelForgetPassActivity forget = next(tel, TelForgetPassActivity.class);
        TelForgetPassActivity.telNum.setText("3331234567");
        forget.findViewById(R.id.nextButton).performClick();
        VerficaCodeActivity verify = next(forget, VerficaCodeActivity.class);
        // The code is the last one sent to the account's number with +39 in front.
        VerficaCodeActivity.code.setText(sms("+393331234567"));
        VerficaCodeActivity.nextButton.performClick();
        // A correct code on the reset path leads to the new-password screen rather than a dialog.
        UpdatePassActivity update = next(verify, UpdatePassActivity.class);
        UpdatePassActivity.pass1.setText("nuova55");
        UpdatePassActivity.pass2.setText("nuova55");
        update.findViewById(R.id.finish).performClick();
        // Polls, because the screen finishes only once the server's reply to the reset has been
        // handled.
        waitFor("the reset to finish", update::isFinishing);
        logIn(tel, "3331234567", "nuova55");
    }

    /** Reset by e-mail; the server mails a new password, which then logs in. */
    @Test
    public void emailResetMailsNewPassword() {
        TelLoginActivity tel = Robolectric.buildActivity(TelLoginActivity.class).setup().get();
        tel.findViewById(R.id.emailLogin).performClick();
        EmailLoginActivity email = next(tel, EmailLoginActivity.class);
        email.findViewById(R.id.forget).performClick();
        EmaillForgetPassActivity forget = next(email, EmaillForgetPassActivity.class);
        EmaillForgetPassActivity.username.setText("mario.rossi@example.com");
        forget.findViewById(R.id.finish).performClick();
        assertEquals(email.getString(R.string.passSuccess), dialog());
        ok();
        assertTrue(forget.isFinishing());
        // The first outbox entry is the mail; mail entries start with "[mail] To:", SMS entries
        // with "[sms] To:".
        String mail = server.outbox().get(0);
        assertTrue(mail, mail.startsWith("[mail] To: mario.rossi@example.com"));
        // The new password is the mail's last word: the text after its last space.
        logIn(email, "mario.rossi@example.com", mail.substring(mail.lastIndexOf(' ') + 1));
    }

    /** Registration checks: empty number or e-mail, empty password, passwords that differ, an existing account and a wrong SMS code show their messages. */
    @Test
    public void registerChecks() {
        TelRegisterActivity reg = Robolectric.buildActivity(TelRegisterActivity.class).setup().get();
        // With every field empty, the first check is the number, and it shows the tel string.
        assertEquals(reg.getString(R.string.tel), tap(reg.findViewById(R.id.nextButton)));
        TelRegisterActivity.username.setText("3331234567");
        assertEquals(reg.getString(R.string.noPass), tap(reg.findViewById(R.id.nextButton)));
        TelRegisterActivity.pass1.setText("abc123");
        TelRegisterActivity.pass2.setText("abc124");
        assertEquals(reg.getString(R.string.passNoMatch), tap(reg.findViewById(R.id.nextButton)));
        TelRegisterActivity.pass2.setText("abc123");
        // 3331234567 is the account that the other tests log in with, so the server reports it as
        // already registered.
        assertEquals(reg.getString(R.string.IsExistedPhone), tap(reg.findViewById(R.id.nextButton)));
        TelRegisterActivity.username.setText("3475550002");
        reg.findViewById(R.id.nextButton).performClick();
        next(reg, VerficaCodeActivity.class);
        String code = sms("+393475550002");
        // Picks a code that surely differs from the one sent: if the SMS carried 1000 it types
        // 1001, otherwise 1000.
        VerficaCodeActivity.code.setText(code.equals("1000") ? "1001" : "1000");
        assertEquals(reg.getString(R.string.CodeError), tap(VerficaCodeActivity.nextButton));

        // Messages are still read through reg's resources; both screens share the same strings.
        EmailRegisterActivity email = Robolectric.buildActivity(EmailRegisterActivity.class).setup().get();
        assertEquals(reg.getString(R.string.noEmail), tap(email.findViewById(R.id.finish)));
        EmailRegisterActivity.username.setText("mario.rossi@example.com");
        assertEquals(reg.getString(R.string.noPass), tap(email.findViewById(R.id.finish)));
        EmailRegisterActivity.pass1.setText("abc123");
        // pass2 is still empty while pass1 is filled, which counts as passwords that differ.
        assertEquals(reg.getString(R.string.passNoMatch), tap(email.findViewById(R.id.finish)));
        EmailRegisterActivity.pass2.setText("abc123");
        assertEquals(reg.getString(R.string.emailExist), tap(email.findViewById(R.id.finish)));
    }

    /** Password reset checks: an empty or unknown number, a wrong SMS code, empty or differing new passwords and an unknown e-mail show their messages. */
    @Test
    public void resetChecks() {
        TelForgetPassActivity forget = Robolectric.buildActivity(TelForgetPassActivity.class).setup().get();
        assertEquals(forget.getString(R.string.noPhone), tap(forget.findViewById(R.id.nextButton)));
        TelForgetPassActivity.telNum.setText("3470000000");
        // An unknown number shows the same noPhone message as an empty one.
        assertEquals(forget.getString(R.string.noPhone), tap(forget.findViewById(R.id.nextButton)));
        TelForgetPassActivity.telNum.setText("3331234567");
        forget.findViewById(R.id.nextButton).performClick();
        next(forget, VerficaCodeActivity.class);
        VerficaCodeActivity.code.setText(sms("+393331234567").equals("1000") ? "1001" : "1000");
        assertEquals(forget.getString(R.string.CodeError), tap(VerficaCodeActivity.nextButton));

        // The new-password screen is built directly with the telNum extra it reads, skipping the
        // SMS step.
        Intent intent = new Intent().putExtra("telNum", "+393331234567");
        UpdatePassActivity update = Robolectric.buildActivity(UpdatePassActivity.class, intent).setup().get();
        UpdatePassActivity.pass1.setText("nuova55");
        assertEquals(forget.getString(R.string.noPass), tap(update.findViewById(R.id.finish)));
        UpdatePassActivity.pass2.setText("nuova56");
        assertEquals(forget.getString(R.string.passNoMatch), tap(update.findViewById(R.id.finish)));

        EmaillForgetPassActivity email = Robolectric.buildActivity(EmaillForgetPassActivity.class).setup().get();
        EmaillForgetPassActivity.username.setText("nessuno@example.com");
        assertEquals(forget.getString(R.string.noEmail), tap(email.findViewById(R.id.finish)));
        // The only outbox message is the SMS sent for the reset above; the unknown e-mail sent
        // nothing.
        assertEquals(1, server.outbox().size());
    }

    /** The code of the last SMS the server sent to the number, read as the user reads the phone. */
    private static String sms(String to) {
        // Waits until at least one SMS to the number is in the outbox, because the server sends it
        // after the app's request returns.
        waitFor("an SMS to " + to, () -> server.outbox().stream().anyMatch(m -> m.startsWith("[sms] To: " + to)));
        // reduce((a, b) -> b) keeps the last matching message, so after a resend the newest code
        // is used.
        String last = server.outbox().stream().filter(m -> m.startsWith("[sms] To: " + to)).reduce((a, b) -> b).get();
        // The code is the text after the message's last space.
        return last.substring(last.lastIndexOf(' ') + 1);
    }
}
