/*
 * Holds the working words that the BlockTransform steps share, as plain package-private long
 * fields with no methods. Every read and write is therefore a direct field access from code in
 * this package, and a step sees whatever the steps before it left in the same instance. Nothing
 * resets the fields once written, so a fresh instance is the only way to start again from all-zero
 * words.
 */
package unnamed;

/**
 * The words that the four bitsliced transforms read and write in place. Each long is 64 independent
 * bit lanes; every field starts at zero.
 */
final class CipherState {
    /**
     * The reg words form one numbered group. They are separate fields, not an array, so no index
     * or loop can reach them. Renaming or removing one stops every piece of code that names it
     * from compiling.
     */
    long reg1, reg2, reg3, reg4, reg5, reg6, reg7, reg8, reg9, reg10;
    long reg11, reg12, reg13, reg14, reg15, reg16, reg17, reg18, reg19, reg20;
    long reg21, reg22, reg23, reg24, reg25, reg26, reg27, reg28, reg29, reg30;
    long reg31, reg32, reg33, reg34, reg35, reg36, reg37, reg38, reg39, reg40;
    long reg41, reg42, reg43, reg44, reg45, reg46, reg47, reg48, reg49, reg50;
    long reg51, reg52, reg53, reg54, reg55, reg56, reg57, reg58, reg59, reg60;
    long reg61, reg62, reg63, reg64, reg65, reg66, reg67, reg68, reg69, reg70;
    long reg71, reg72, reg73, reg74, reg75, reg76, reg77, reg78, reg79, reg80;
    long reg81, reg82, reg83, reg84, reg85, reg86, reg87, reg88, reg89, reg90;
    long reg91, reg92, reg93, reg94, reg95, reg96, reg97, reg98, reg99, reg100;
    long reg101, reg102, reg103, reg104, reg105, reg106, reg107, reg108, reg109, reg110;
    long reg111, reg112, reg113, reg114, reg115, reg116, reg117, reg118, reg119, reg120;
    long reg121, reg122, reg123, reg124, reg125, reg126, reg127, reg128, reg129, reg130;
    long reg131, reg132, reg133, reg134, reg135, reg136, reg137, reg138, reg139, reg140;
    long reg141, reg142, reg143, reg144, reg145, reg146, reg147, reg148, reg149, reg150;
    long reg151, reg152, reg153, reg154, reg155, reg156, reg157, reg158, reg159, reg160;
    long reg161, reg162, reg163, reg164, reg165, reg166, reg167, reg168, reg169, reg170;
    long reg171, reg172, reg173, reg174, reg175, reg176, reg177, reg178, reg179, reg180;
    long reg181, reg182;
    /**
     * The letter-named words are a second group, and their names are not a complete run. For
     * example e is followed by g, aD by aF, bm by bo and cd by cf. Take the names exactly as they
     * stand when adding or moving a field.
     */
    long A, B, C, D, E, F, G, H, I, J;
    long K, L, M, N, O, P, Q, R, S, T;
    long U, V, W, X, Y, Z, a, b, c, d;
    long e, g, h, i, j, k, l, m, n, o;
    long p, q, r, s, t, u, v, x, y, z;
    long aA, aB, aC, aD, aF, aG, aH, aI, aJ, aK;
    long aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU;
    long aV, aW, aX, aY, aZ, aa, ac, ad, ae, af;
    long ag, ah, ai, aj, ak, al, am, an, ao, ap;
    long aq, ar, as, at, au, av, aw, ax, ay, az;
    long bA, bB, bC, bD, bE, bF, bG, bH, bI, bJ;
    long bK, bL, bM, bN, bO, bP, bQ, bR, bS, bT;
    long bU, bV, bW, bX, bY, bZ, ba, bb, bc, bd;
    long be, bf, bg, bh, bi, bj, bk, bl, bm, bo;
    long bp, bq, br, bs, bt, bu, bv, bw, bx, by;
    long bz, cA, cB, cC, cD, cE, cF, cG, cH, cI;
    long cJ, cK, cL, cM, ca, cb, cc, cd, cf, cg;
    long ch, ci, cj, ck, cm, cn, co, cp, cq, cr;
    long ct, cu, cv, cx, cy, cz, w;
    /**
     * The w words are a third numbered group, starting at w0 rather than w1. Like the others, they
     * are reached only by name.
     */
    long w0, w1, w2, w3, w4, w5, w6, w7, w8, w9;
    long w10, w11, w12, w13, w14, w15, w16, w17, w18, w19;
    long w20, w21, w22, w23, w24, w25, w26, w27, w28, w29;
    long w30, w31, w32, w33, w34, w35, w36, w37, w38, w39;
    long w40, w41, w42, w43, w44, w45, w46, w47, w48, w49;
    long w50, w51, w52, w53, w54, w55, w56, w57, w58, w59;
    long w60, w61, w62, w63, w64, w65, w66, w67, w68, w69;
    long w70, w71, w72, w73, w74, w75, w76, w77, w78, w79;
    long w80, w81, w82, w83, w84, w85, w86, w87, w88, w89;
    long w90, w91, w92, w93, w94, w95, w96, w97, w98, w99;
    long w100, w101, w102, w103, w104, w105, w106, w107, w108, w109;
    long w110, w111, w112, w113, w114, w115, w116, w117, w118, w119;
    long w120, w121, w122, w123, w124, w125, w126, w127, w128, w129;
    long w130, w131, w132, w133, w134, w135, w136, w137, w138, w139;
    long w140, w141, w142, w143, w144, w145, w146, w147, w148, w149;
    long w150, w151, w152, w153, w154, w155, w156, w157, w158, w159;
    long w160, w161, w162, w163, w164;
}
