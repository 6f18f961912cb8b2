/*
 * Holds request path strings as compile-time constants on an interface, so each field is
 * implicitly public, static and final. Callers read them as ServiceConstants.NAME, or unqualified
 * from any class that implements the interface. Most values are Base64 text, so their readable
 * form exists only after decoding, while ENDPOINT_L and ENDPOINT_M are plain text. There are no
 * methods and no mutable state, and nothing here checks or decodes any value.
 */
package unnamed;

/**
 * Request path constants. Most values are Base64-encoded.
 */
public interface ServiceConstants {

    /**
     * Every field here is a compile-time constant, so javac copies the literal into each class
     * that references it. Editing a value therefore has no effect on callers that are already
     * compiled until they are rebuilt as well.
     */
    String ENDPOINT_A1 = "YXBpL3NlYXJjaC9hbGw=";

    /**
     * Base64 text always comes in groups of four characters, each group standing for three bytes,
     * with "=" padding when the byte count is not a multiple of three. This value has 20
     * characters and no padding, so it decodes to 15 bytes. A hand-edited value whose length is
     * not a multiple of four is rejected by java.util.Base64 decoders.
     */
    String ENDPOINT_B1 = "YXBpL3NlYXJjaC90eXBl";

    String ENDPOINT_B2 = "YXBpL25ld3MvY2hhbm5lbA==";

    String ENDPOINT_C = "YXBpL2NvaW4vY29pbi9leGl0";

    String ENDPOINT_C2 = "YXBpL25ld3MvbGlzdC9zdXBwb3J0";
    /**
     * Field order and the blank lines between blocks carry no meaning to the compiler. Names are
     * not kept in any sorted order, so find a constant by searching for its exact name.
     */
    String ENDPOINT_C1 = "djMvYWNjb3VudC9pbmZv";
    String ENDPOINT_D1 = "djMvYWNjb3VudC91c2VyLWluZm8=";

    String ENDPOINT_D2 = "YXBpL25ld3MvbGlzdC91bnN1cHBvcnQ=";

    String ENDPOINT_E = "YXBpL2NvaW4vcHJvZ3Jlc3M=";

    String ENDPOINT_E1 = "djMvYWNjb3VudC9mb2xsb3dlcnM=";

    String ENDPOINT_F0 = "ZHJhdy9ydWxlcw==";

    String ENDPOINT_F1 = "djMvYWNjb3VudC9mb2xsb3dpbmdz";

    String ENDPOINT_G = "YXBpL2NvaW4vZXh0cmE=";

    String ENDPOINT_H0 = "bW9uZXlkcmF3L2NpcmN1bGFy";

    String ENDPOINT_H1 = "djMvYWNjb3VudC91cGRhdGUtaW5mb3JtYXRpb24=";

    String ENDPOINT_K = "bmV3cy92aWRlb2xpc3Q=";

    String ENDPOINT_K0 = "YXBpL2dpZnQvbGlzdC9vd25nYW1l";

    String ENDPOINT_I = "bmV3cy9uZXdzbGlzdA==";

    String ENDPOINT_J = "bmV3cy9yYWlkZXJzbGlzdA==";

    String ENDPOINT_L0 = "YXBpL2JhZGdlL215";

    /**
     * Unlike most neighbours, this value is plain text. At 13 characters it is not a multiple of
     * four, so passing it through java.util.Base64.getDecoder().decode throws
     * IllegalArgumentException. Any loop that decodes every constant the same way has to skip it.
     */
    String ENDPOINT_L = "hero/herotype";

    /**
     * Also plain text of 13 characters, so it has the same decoding hazard as ENDPOINT_L. Keep it
     * out of any uniform Base64 decoding step.
     */
    String ENDPOINT_M = "hero/herolist";

    String ENDPOINT_N0 = "djMvbGV2ZWwvcmFua2luZw==";

    String ENDPOINT_O = "bmV3cy9uZXdzZGV0YWls";

    String ENDPOINT_P0 = "djIvYWNjb3VudC9tYXJrdXBncmFkZXJlY29yZA==";

    String ENDPOINT_Q = "djIvbmV3cy9jb21tZW50bGlzdA==";

    String ENDPOINT_Q0 = "djIvYWNjb3VudC9iYWxhbmNlL3JlY29yZA==";

    String ENDPOINT_R0 = "djIvYmFsYW5jZS90ZW5wYXkvcGF5";

    String ENDPOINT_R = "djIvbmV3cy9jb21tZW50";

    String ENDPOINT_S0 = "djIvYmFsYW5jZS93ZWNoYXQvcGF5";

    String ENDPOINT_S = "djIvbmV3cy9teWNvbW1lbnRsaXN0";

    String ENDPOINT_T = "YmFuZ2Rhbi9pbnRlcmVzdHJhbms=";

    String ENDPOINT_T0 = "djIvYmFsYW5jZS9hbGlwYXkvcGF5";

    String ENDPOINT_U = "YmFuZ2Rhbi9oZXJvd2Vla3Jhbms=";

    String ENDPOINT_V = "bWFsbC9yZWFkZGVsaXZlcg==";

    String ENDPOINT_V0 = "djIvdXNlci93aXRoZHJhdw==";

    String ENDPOINT_W0 = "djIvZ2FzaGFwb24vdHlwZQ==";

    String ENDPOINT_X0 = "YXBpL2dhc2hhcG9uL2FsbA==";

    String ENDPOINT_Y0 = "YXBpL2dhc2hhcG9uL2luaXQ=";

    /**
     * The lowercase-suffixed names in this block differ from uppercase ones only by case, for
     * example ENDPOINT_a and ENDPOINT_A. Java identifiers are case-sensitive, so these are
     * separate fields with unrelated values. A reference with the wrong case still compiles and
     * silently picks the other string.
     */
    String ENDPOINT_a = "YXBpL2xvZ2luL2xvZ2lu";
    String ENDPOINT_b = "YXBpL2xvZ2luL2lzcmVnaXN0ZXI=";
    String ENDPOINT_c = "";
    String ENDPOINT_d = "djIvYXBwL2FkdnN3aXRjaA==";
    String ENDPOINT_e = "djIvdHRhZC9kb3dubG9hZC9zdGltdWxhdGU=";
    String ENDPOINT_f = "djIvYXBwL3ZlcnNpb24=";
    String ENDPOINT_g = "djIvYXBwL2V2YWx1YXRl";
    String ENDPOINT_h = "djIvYXBwL2lzZXZhbHVhdGU=";
    String ENDPOINT_i = "djIvcmVjb21tZW5kL2luZGV4";
    String ENDPOINT_j = "djIvYXBwL2FsaXBheS1yZWNvbW1lbmQ=";
    String ENDPOINT_k = "djIvY29uZmlnL3N3aXRjaC9sdWNreXNraXA=";
    String ENDPOINT_l = "djIvZ2FtZWluZm8vZ2xvYmFsbGliYW9saXN0";
    String ENDPOINT_m = "YXBpL2dpZnQvcHJpdmlsZWdl";
    String ENDPOINT_n = "djIvZ2FtZWluZm8vbGliYW9jb250ZW50";
    String ENDPOINT_o = "djIvYXBwL2ZlZWRiYWNr";
    String ENDPOINT_p = "djIvdXNlci9naWZ0L2NvZGVz";
    String ENDPOINT_q = "djIvYWNjb3VudC9teWRyYXdhd2FyZA==";
    String ENDPOINT_r = "djMvdXNlci9hZGRyZXNz";
    String ENDPOINT_s = "djMvdXNlci9hZGRyZXNzL2RlZmF1bHRxcQ==";

    String ENDPOINT_t = "djMvdXNlci9hZGRyZXNzL3VwZGF0ZQ==";
    
    String ENDPOINT_u = "djMvdXNlci9hZGRyZXNzL2FkZA==";

    String ENDPOINT_v = "djMvdXNlci9hZGRyZXNzL2hpZGU=";

    String ENDPOINT_w = "djMvdXNlci9hZGRyZXNzL2RlZmF1bHQ=";
    /**
     * A shared letter with different digit suffixes, such as ENDPOINT_F beside ENDPOINT_F0 through
     * ENDPOINT_F3, does not link the values. Each is an independent field, and renaming or
     * removing one leaves the others untouched.
     */
    String ENDPOINT_F = "YXBpL3NpZ24vc2lnbg==";
    String ENDPOINT_H = "cmVjb21tZW5kL2luZGV4bGlzdA==";
    String ENDPOINT_I0 = "djIvZ2lybC9hbGw=";
    String ENDPOINT_J0 = "djIvZ2lybC96YW4=";
    String ENDPOINT_K1 = "djMvYWNjb3VudC9pcy1mb2xsb3c=";
    String ENDPOINT_M0 = "djIvbGV2ZWwvYWxs";
    String ENDPOINT_N1 = "djMvYWNjb3VudC9kZXN0cm95LWhvbWVwYWdlLXBpYw==";
    String ENDPOINT_O0 = "djIvYWNjb3VudC9pc3VwZ3JhZGU=";
    String ENDPOINT_R2 = "YXBpL2NvbW11bml0eS91cGxvYWQvaW1hZ2Vz";
    String ENDPOINT_R3 = "YXBpL3NpZ24vZG91Ymxl";
    String ENDPOINT_S1 = "djMvYWNjb3VudC92aWV3LW90aGVy";
    String ENDPOINT_T3 = "djMvY29pbi1kcmF3L2ZyZWU=";
    String ENDPOINT_U1 = "djMvYWNjb3VudC9mb2xsb3c=";
    String ENDPOINT_U3 = "YXBpL3JlY29tbWVuZC9saXN0";
    String ENDPOINT_W1 = "djIvdmVyaWZpY2F0aW9uL3Bob25l";
    String ENDPOINT_Y1 = "djIvYWN0aW9u";
    String ENDPOINT_Z0 = "djIvZ2FzaGFwb24vdHJ5";
    String ENDPOINT_Z1 = "YXBpL2FjY291bnQvcmVtb3Zl";
    String ENDPOINT_Z2 = "YXBpL2NvbW11bml0eS9wdWJsaXNoL2luZGV4";
    String ENDPOINT_a1 = "djIvZ2FzaGFwb24vcnVsZXM=";
    String ENDPOINT_b0 = "djMvbW9tZW50L2NvbW1lbnQtZGV0YWls";
    String ENDPOINT_b1 = "djIvZ2FzaGFwb24vcmVjb3Jk";
    String ENDPOINT_b3 = "djMvdXNlci9vcmRlci9jb25maXJtLWFkZHJlc3M=";
    String ENDPOINT_c0 = "djIvbW9tZW50L2NvbW1lbnQ=";
    String ENDPOINT_c1 = "djMvZ2FzaGFwb24vbW9udGgtcmFuaw==";
    String ENDPOINT_c2 = "djIvY29tbW9kaXR5L3Nob3c=";
    String ENDPOINT_c3 = "djIvbm90aWZpY2F0aW9u";
    String ENDPOINT_d0 = "djIvbW9tZW50L2lzY2FucHVibGlzaA==";
    String ENDPOINT_d1 = "djIvZ2FzaGFwb24vY2lyY3VsYXI=";
    String ENDPOINT_d3 = "djMvYWxpeXVuL3N0cy8=";
    String ENDPOINT_e0 = "djIvdXNlci9teWNvbW1lbnQ=";
    String ENDPOINT_e1 = "djIvZ2FzaGFwb24vd2lubmVycw==";
    String ENDPOINT_e2 = "djIvdXNlci9jb21tb2RpdHkvaXMtbGlrZQ==";
    String ENDPOINT_e3 = "djIvcmVjb21tZW5kL2Jhbm5lcg==";
    String ENDPOINT_f0 = "bW9tZW50L215dmlldw==";
    String ENDPOINT_f1 = "djIvYWNjb3VudC9zaWduaW5mbw==";
    String ENDPOINT_f2 = "djIvdXNlci9jb21tb2RpdHkvbGlrZQ==";
    String ENDPOINT_f3 = "djIvbmV3cy9lZ2cvcmVmcmVzaA==";
    String ENDPOINT_g0 = "YXBpL2NvbW11bml0eS9kZXRhaWwvbXktcXVlc3Rpb24=";
    String ENDPOINT_g1 = "djIvYWNjb3VudC9jdXJyZW5jeQ==";
    String ENDPOINT_g2 = "djIvdXNlci9jb21tb2RpdHkvdW5saWtl";
    String ENDPOINT_g3 = "YXBpL2xvZ2luL2lzYmluZA==";
    String ENDPOINT_h0 = "YXBpL2NvbW11bml0eS9kZXRhaWwvYWN0aW9u";
    String ENDPOINT_h1 = "djIvYWNjb3VudC9pbnZpdGF0aW9u";
    String ENDPOINT_h2 = "djIvY29tbW9kaXR5L2V2YWx1YXRl";
    String ENDPOINT_h3 = "YXBpL3FhZ2FtZS9jaGFsbGVuZ2UvbWFpbg==";
    String ENDPOINT_i0 = "djMvdG9waWM=";
    String ENDPOINT_i1 = "djIvdGlwL2N1c3RvbWVyc2VydmljZW51bQ==";
    String ENDPOINT_i2 = "djIvY29tbW9kaXR5L2FkZC1pbWFnZQ==";
    String ENDPOINT_i3 = "YXBpL3FhZ2FtZS9jaGFsbGVuZ2UvbWVzc2FnZQ==";
    String ENDPOINT_j0 = "djMvdG9waWMvdmlldw==";
    String ENDPOINT_j1 = "djMvYWNjb3VudC9teS1yYW5raW5n";
    String ENDPOINT_j2 = "djIvY29tbW9kaXR5L2NyZWF0ZQ==";
    String ENDPOINT_j3 = "YXBpL3FhZ2FtZS9wcm9wcy9hZGQ=";
    String ENDPOINT_k0 = "djIvdXNlci9yZWNvbW1lbmQ=";
    String ENDPOINT_k1 = "djIvdXNlci9jb21tb2RpdHk=";
    String ENDPOINT_k2 = "djIvdXNlci9hcHBlYWw=";
    String ENDPOINT_k3 = "YXBpL3FhZ2FtZS9wb3dlci9hZGQ=";
    String ENDPOINT_l0 = "djMvdG9waWMvc2hvdw==";
    String ENDPOINT_l1 = "djIvY29tbW9kaXR5L291dA==";
    String ENDPOINT_l2 = "djIvY29tbW9kaXR5L3VwZGF0ZS1kZXRhaWw=";
    String ENDPOINT_l3 = "YXBpL3FhZ2FtZS9jaGFsbGVuZ2Uvc3RhcnQ=";
    String ENDPOINT_m0 = "djMvdG9waWMvc3VwcG9ydC11c2Vy";
    String ENDPOINT_m1 = "djIvY29tbW9kaXR5L3VuYXVkaXQ=";
    String ENDPOINT_m2 = "djIvY29tbW9kaXR5L3VwZGF0ZQ==";
    String ENDPOINT_m3 = "YXBpL3FhZ2FtZS9jaGFsbGVuZ2Uvc3luYw==";
    String ENDPOINT_n1 = "djIvY29tbW9kaXR5L2hpZGRlbg==";
    String ENDPOINT_n2 = "djIvY29pbi1zdG9yZS9pbmRleA==";
    String ENDPOINT_n3 = "YXBpL3FhZ2FtZS9tYXRjaC9zdGFydA==";
    String ENDPOINT_o1 = "djIvdXNlci9jb2luLXN0b3JlL29yZGVy";
    String ENDPOINT_o2 = "djIvbmV3cy9saXN0";
    String ENDPOINT_o3 = "YXBpL3FhZ2FtZS9tYXRjaC9hbnN3ZXI=";
    String ENDPOINT_p1 = "djIvdXNlci9jb21tb2RpdHkvb3JkZXI=";
    String ENDPOINT_p2 = "djIvbmV3cy9jb21tZW50L2dldA==";
    String ENDPOINT_p3 = "YXBpL3FhZ2FtZS9wcm9wcy91c2U=";
    String ENDPOINT_q1 = "djIvdXNlci9vcmRlci9yZWNlaXZl";
    String ENDPOINT_q2 = "djIvbmV3cy9jb21tZW50L3N1cHBvcnQ=";
    String ENDPOINT_q3 = "YXBpL3FhZ2FtZS9tYXRjaC90aW1lb3V0";
    String ENDPOINT_r1 = "djIvdXNlci9vcmRlci9zZW5k";
    String ENDPOINT_r2 = "djIvbmV3cy9jb21tZW50L3Vuc3VwcG9ydA==";
    String ENDPOINT_r3 = "YXBpL3FhZ2FtZS9tYXRjaC9maW5pc2g=";
    String ENDPOINT_s0 = "djIvY29pbmRyYXcvaW5pdA==";
    String ENDPOINT_s2 = "djIvbmV3cy9yZWNvbW1lbmQvYWR2YW5jZS9yZWNhbGw=";
    String ENDPOINT_s3 = "YXBpL3FhZ2FtZS9jaGFsbGVuZ2UvY3VycmVudA==";
    String ENDPOINT_t0 = "Y29pbmRyYXcvYXdhcmQ=";
    /**
     * This literal is character-for-character identical to ENDPOINT_w2. The two therefore decode
     * to the same bytes, and because the JLS interns equal string literals, t2 == w2 is true.
     * Editing one does not change the other, so both must be updated if they are meant to stay
     * equal.
     */
    String ENDPOINT_t2 = "djIvbmV3cy9yZWNvbW1lbmQvYWR2YW5jZS9sb2c=";
    String ENDPOINT_t3 = "YXBpL3FhZ2FtZS92aXJ0dWFsL21hdGNoL3N0YXJ0";
    String ENDPOINT_u0 = "djMvY29pbi1kcmF3L21vbnRoLXJhbms=";
    String ENDPOINT_u2 = "djIvbmV3cy93ZWIvZmVycmlzLXdoZWVs";
    String ENDPOINT_u3 = "YXBpL3FhZ2FtZS92aXJ0dWFsL21hdGNoL2Fuc3dlcg==";
    String ENDPOINT_v1 = "djIvdXNlci9jb2luL2RldGFpbA==";
    String ENDPOINT_v2 = "djIvbmV3cy9yZXBvcnQ=";
    String ENDPOINT_v3 = "YXBpL3FhZ2FtZS92aXJ0dWFsL21hdGNoL3RpbWVvdXQ=";
    /**
     * Same text as ENDPOINT_t2. A caller comparing against either constant sees a match for both.
     */
    String ENDPOINT_w2 = "djIvbmV3cy9yZWNvbW1lbmQvYWR2YW5jZS9sb2c=";
    String ENDPOINT_w3 = "YXBpL3FhZ2FtZS92aXJ0dWFsL21hdGNoL2ZpbmlzaA==";
    String ENDPOINT_x1 = "djIvdXNlci9uZXdzL2NvbGxlY3Rpb24=";
    String ENDPOINT_x2 = "djIvdXNlci9uZXdzL2NvbGxlY3Q=";
    String ENDPOINT_x3 = "YXBpL3FhZ2FtZS92aXJ0dWFsL3Byb3BzL3VzZQ==";
    String ENDPOINT_y2 = "djIvdXNlci9uZXdzL2Ryb3A=";
    String ENDPOINT_y3 = "YWN0aXZpdHkvZGVmYXVsdA==";
    String ENDPOINT_z0 = "ZHJhd3JhbmtpbmcvZGVzYw==";
    String ENDPOINT_z1 = "YXBpL25ld3MvY29sbGVjdGlvbi90eXBl";
    String ENDPOINT_z2 = "djIvbmV3cy9lZ2cvYW5zd2Vy";
    String ENDPOINT_z3 = "YXBpL2xvdHRlcnkvbHVja3kvaW5pdA==";

    /**
     * Constant expressions, including Base64 strings, are resolved at compile time. Moving a field
     * between blocks or reordering fields does not alter any value or affect callers.
     */
    String ENDPOINT_A = "cHJpemUvbWFya2FsbHJlYWQ=";
    String ENDPOINT_B = "cHJpemUvcmVhZHdpbnBvcHVw";
    String ENDPOINT_D = "YXBpL3NpZ24vc2lnbi1iZWZvcmU=";
    String ENDPOINT_N = "c2tpbi9za2lucGlj";
    String ENDPOINT_P = "bmV3cy96YW4=";
    String ENDPOINT_W = "bWFsbC9tYXJrYWxsZGVsaXZlcg==";
    String ENDPOINT_X = "djIvYWNjb3VudC9iaW5kaW5n";
    String ENDPOINT_Y = "djMvbW9tZW50L2NvbW1lbnQtbGlzdA==";
    String ENDPOINT_Z = "djMvbW9tZW50L2NvbW1lbnQtc3VwcG9ydA==";

    String ENDPOINT_A0 = "YXBpL2RyYXcvcmFuay9leHBsYWlu";
    String ENDPOINT_B0 = "djIvbW9uZXlkcmF3L2NhbmRyYXdudW0=";
    String ENDPOINT_C0 = "djIvYWNjb3VudC9yZWNlaXZlY29pbg==";
    String ENDPOINT_D0 = "djIvYWNjb3VudC9yZWNlaXZlc3VycGx1cw==";
    String ENDPOINT_E0 = "djIvYWNjb3VudC9jb25maXJtZHJhd2F3YXJk";
    String ENDPOINT_G0 = "Y29pbmRyYXcvY2lyY3VsYXI=";
    String ENDPOINT_U0 = "djIvdXNlci93aXRoZHJhdy9jcmVhdGU=";

    String ENDPOINT_G1 = "djIvdXNlci9jb21tb2RpdHkvZmF2b3JpdGU=";
    String ENDPOINT_I1 = "djMvYWNjb3VudC91cGxvYWQtYXZhdGFy";
    String ENDPOINT_J1 = "djMvdXNlci9ob21lL3VwbG9hZGJn";
    String ENDPOINT_L1 = "djIvYXBwL3JlcG9ydC10eXBl";
    String ENDPOINT_M1 = "djIvYXBwL3JlcG9ydA==";
    String ENDPOINT_O1 = "djMvYWNjb3VudC9tb21lbnQtY29tbWVudA==";
    String ENDPOINT_P1 = "djIvdXNlci9tb21lbnQ=";
    String ENDPOINT_Q1 = "djMvYWNjb3VudC9jb250YWN0";
    String ENDPOINT_R1 = "djMvYWNjb3VudC92aWV3LW1l";
    String ENDPOINT_T1 = "djMvYWNjb3VudC9hbnN3ZXI=";
    String ENDPOINT_V1 = "djMvYWNjb3VudC91bmZvbGxvdw==";
    String ENDPOINT_X1 = "djIvdmVyaWZpY2F0aW9uL2lkZW50aXR5";

    /**
     * The uppercase names with a 2 suffix in this block are distinct from the lowercase ones with
     * a 2 suffix further down, such as ENDPOINT_A2 versus ENDPOINT_a2. Case alone separates them,
     * as elsewhere in this interface.
     */
    String ENDPOINT_A2 = "YXBpL25ld3MvbGlzdA==";
    String ENDPOINT_E2 = "YXBpL25ld3MvbGlzdC9uZXdz";
    String ENDPOINT_F2 = "YXBpL3VzZXIvbmV3cy91bmxvY2s=";
    String ENDPOINT_G2 = "bmV3cy91cGRhdGUtdmlldy1wYWdl";
    String ENDPOINT_H2 = "YXBpL2dpZnQvbGlzdC9zcGVjaWFs";
    String ENDPOINT_I2 = "YXBpL2dpZnQvc2hhcmluZw==";
    String ENDPOINT_J2 = "djIvdXNlci9oZWF0";
    String ENDPOINT_K2 = "djMvdG9waWMvaGVhdA==";
    String ENDPOINT_L2 = "djIvbWVyY2hhbnQvaGVhdA==";
    String ENDPOINT_M2 = "djIvY29tbW9kaXR5L2hlYXQ=";
    String ENDPOINT_N2 = "YXBpL2NvbW11bml0eS9pbmRleC9pbmRleA==";
    String ENDPOINT_O2 = "YXBpL2NvbW11bml0eS9pbmRleC9sYXRlc3Q=";
    String ENDPOINT_P2 = "YXBpL2NvbW11bml0eS9kZXRhaWwvYW5zd2VyLWxpc3Q=";
    String ENDPOINT_Q2 = "YXBpL2NvbW11bml0eS9kZXRhaWwvZm9sbG93";
    String ENDPOINT_S2 = "YXBpL2NvbW11bml0eS9wdWJsaXNoL3F1ZXN0aW9u";
    String ENDPOINT_T2 = "YXBpL2NvbW11bml0eS9wdWJsaXNoL2Fuc3dlcg==";
    String ENDPOINT_U2 = "YXBpL2NvbW11bml0eS9jb21tZW50L2xpc3Q=";
    String ENDPOINT_V2 = "YXBpL2NvbW11bml0eS9kZXRhaWwvb3BlcmF0aW9u";
    String ENDPOINT_W2 = "YXBpL2NvbW11bml0eS9jb21tZW50L3B1Ymxpc2g=";
    String ENDPOINT_X2 = "YXBpL2NvbW11bml0eS9jb21tZW50L3N1cHBvcnQ=";
    String ENDPOINT_Y2 = "YXBpL2NvbW11bml0eS9jb21tZW50L3Vuc3VwcG9ydA==";

    String ENDPOINT_A3 = "YXBpL2xvdHRlcnkvbHVja3kvcmV3YXJkcw==";
    String ENDPOINT_B3 = "YXBpL2xvdHRlcnkvbHVja3kvZHJhdw==";
    String ENDPOINT_C3 = "YXBpL2xvdHRlcnkvZ2FzaGFwb24vbWFjaGluZXM=";
    String ENDPOINT_D3 = "YXBpL2xvdHRlcnkvZ2FzaGFwb24vZHJhdw==";
    String ENDPOINT_E3 = "YXBpL2xvdHRlcnkvZ2FzaGFwb24vbGVhZGVyYm9hcmQ=";
    String ENDPOINT_F3 = "YXBpL2xvdHRlcnkvbHVja3kvbGVhZGVyYm9hcmQ=";
    String ENDPOINT_G3 = "YXBpL2xvdHRlcnkvY29pbi9sZWFkZXJib2FyZA==";
    String ENDPOINT_H3 = "djMvY29pbi1kcmF3L2luaXQ=";
    String ENDPOINT_I3 = "YXBpL2NvbmZpZw==";
    String ENDPOINT_J3 = "YXBpL2NvaW5jZW50ZXI=";
    String ENDPOINT_K3 = "djMvdXNlci9hZGRyZXNzL2dhbWVyZWdpb24=";
    String ENDPOINT_L3 = "YXBpL2dpZnQvY29tbW9uL2NhdGNo";
    String ENDPOINT_M3 = "YXBpL2xvdHRlcnkvY29pbnN0b3JlL2J1eQ==";
    String ENDPOINT_N3 = "YXBpL2dpZnQvcGFpZA==";
    String ENDPOINT_O3 = "YXBpL2dpZnQvb3V0c2lkZS9jaGFubmVs";
    String ENDPOINT_P3 = "YXBpL2dpZnQvb3V0c2lkZS9jaGFubmVsL3ZpZXcK";
    String ENDPOINT_Q3 = "YXBpL2dpZnQvb3V0c2lkZS9jaGFubmVsL2RldGFpbA==";
    String ENDPOINT_S3 = "YXBpL2dpZnQvY29tbW9uL2ZyZWU=";
    String ENDPOINT_V3 = "YXBpL25ld3MvY2hhbm5lbC9zdWI=";
    String ENDPOINT_W3 = "djIvYXBwL3NsZXZhbHVhdGU=";

    /**
     * Padding rule example: this value has 16 characters and no "=", so it decodes to 12 bytes. A
     * value ending in "==" loses two bytes from its final group, and one ending in "=" loses one.
     */
    String ENDPOINT_x = "YWNjb3VudC9jb2lu";
    String ENDPOINT_y = "djIvZ2FtZWluZm8vdGFvY29kZQ==";
    String ENDPOINT_z = "YXBpL2dpZnQvc29saWJhbw==";

    String ENDPOINT_a0 = "djMvbW9tZW50L2NvbW1lbnQtdW5zdXBwb3J0";
    String ENDPOINT_n0 = "djMvdG9waWMvZGVsZXRl";
    String ENDPOINT_o0 = "djMvdG9waWMvdGFncw==";
    String ENDPOINT_p0 = "djMvdG9waWMvcHVibGlzaA==";
    String ENDPOINT_q0 = "djMvYWxpeXVuL3ZvZC9wbGF5LXVybA==";
    String ENDPOINT_r0 = "djIvdXNlci9jb21tb2RpdHkvcHVyY2hhc2U=";
    String ENDPOINT_v0 = "YXBpL2x1Y2t5L2luaXQ=";
    String ENDPOINT_w0 = "djIvbW9uZXlkcmF3L2luaXQ=";
    String ENDPOINT_x0 = "bW9uZXlkcmF3L2F3YXJk";
    String ENDPOINT_y0 = "djMvbW9uZXktZHJhdy9tb250aC1yYW5r";

    String ENDPOINT_s1 = "djIvdXNlci9jb21tb2RpdHkvZXZhbHVhdGU=";
    String ENDPOINT_t1 = "djIvdXNlci9ldmFsdWF0ZQ==";
    String ENDPOINT_u1 = "YXBpL3VzZXIvaW5kZXgvYWN0aW9u";
    String ENDPOINT_w1 = "djIvY29uZmlnL2NvaW4vZXhwbGFpbg==";
    String ENDPOINT_y1 = "YXBpL25ld3MvY29sbGVjdGlvbi9saXN0";

    String ENDPOINT_a2 = "djIvY29tbW9kaXR5L3R5cGU=";
    /**
     * Shorter values are not prefixes of longer ones in decoded form unless their characters match
     * group by group. Base64 aligns on four-character groups, so only whole matching leading
     * groups imply matching leading bytes.
     */
    String ENDPOINT_b2 = "djIvY29tbW9kaXR5";
    String ENDPOINT_d2 = "YXBpL2NvbW1vZGl0eS9pc2NvbGxlY3Q=";

    /**
     * Nothing in this interface validates a literal, so a string that is not valid Base64 compiles
     * without complaint. Any error surfaces only when some code decodes that value at run time.
     */
    String ENDPOINT_a3 = "YXBpL2NvbW11bml0eS9kZXRhaWwvYW5zd2VyLWRldGFpbA==";

}
