package com.dortavex.game;

import at.emini.physics2D.Body;
import at.emini.physics2D.util.FXVector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game's collision rules. Shape ids: 1 fort, 2 bullet, 5 to 7 enemies, 8 life bag, 9 friend
 * bag, 10 parachute bag, 11 parachute, 12 friend. Each check handles at most one collision a
 * tick.
 */
public class CollisionChecker {

    /**
     * Enemies killed in this level; MainGameCanvas compares it with the level's target.
     */
    int noEney;
    /**
     * What the next spawn brings: 1 a friend, 2 a parachute, 0 nothing.
     */
    public static int power;
    private Sprite blast;
    private Sprite bulletBlast;
    // Frame of each blast animation, -1 while none runs
    private int blastFrame = -1;
    private int bulletBlastFrame = -1;

    public CollisionChecker() {
        power = 0;
        try {
            Image image = Image.createImage("/res/game/blast.png");
            blast = new Sprite(image, image.getWidth() / 4, image.getHeight());
            image = Image.createImage("/res/game/bulletBlast.png");
            bulletBlast = new Sprite(image, image.getWidth() / 4, image.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** An enemy that reaches the fort blasts and lowers the power bar. */
    public void collisionEnemyFort() {
        Body[] hit = collide(5, 7, 1, 1);
        if (hit != null) {
            remove(hit[0]);
            MainGameCanvas.mainGameCanvas.power -= 40;
            blastFrame = startBlast(blast, hit[0]);
        }
    }

    /** A bullet that hits an enemy removes both and counts the kill. */
    public void collisionEnemyBullet() {
        Body[] hit = collide(5, 7, 2, 2);
        if (hit != null) {
            remove(hit[1]);
            kill(hit[0]);
            bulletBlastFrame = startBlast(bulletBlast, hit[1]);
        }
    }

    /** A bullet that leaves the play area is removed. */
    public void BulletBlaster() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 2 && outside(WorldInfo.body[i])) {
                remove(WorldInfo.body[i]);
                return;
            }
        }
    }

    /** A bag or parachute that falls out of the play area is removed; the parachute's power ends. */
    public void powerRemover() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            int id = WorldInfo.body[i].shape().getId();
            if (id >= 8 && id <= 11 && outside(WorldInfo.body[i])) {
                if (id == 11) {
                    power = 0;
                }
                remove(WorldInfo.body[i]);
                return;
            }
        }
    }

    /** A bullet that hits a bag removes both and gives the bag's power. */
    public void collisionBulletPower() {
        Body[] hit = collide(8, 10, 2, 2);
        if (hit != null) {
            remove(hit[1]);
            take(hit[0]);
        }
    }

    /** A friend that meets a bag takes it, as a bullet would. */
    public void collisionFriendPower() {
        Body[] hit = collide(8, 10, 12, 12);
        if (hit != null) {
            take(hit[0]);
        }
    }

    /** A friend that reaches the fort has done its run. */
    public void collisionFriendFort() {
        Body[] hit = collide(12, 12, 1, 1);
        if (hit != null) {
            remove(hit[0]);
            power = 0;
        }
    }

    /** An enemy that meets the parachute or a friend is destroyed. */
    public void collisionEnemyFriend() {
        Body[] hit = collide(5, 7, 11, 12);
        if (hit != null) {
            kill(hit[0]);
            blastFrame = startBlast(blast, hit[0]);
        }
    }

    public void drawBlastAni(Graphics g) {
        blastFrame = drawBlast(g, blast, blastFrame);
    }

    public void drawBulletBlastAni(Graphics g) {
        bulletBlastFrame = drawBlast(g, bulletBlast, bulletBlastFrame);
    }

    private int startBlast(Sprite sprite, Body body) {
        sprite.setPosition(body.positionFX().xAsInt() - sprite.getWidth() / 2, body.positionFX().yAsInt() - sprite.getHeight() / 2);
        return 0;
    }

    /** Paints the frame and returns the next, -1 after the last. */
    private int drawBlast(Graphics g, Sprite sprite, int frame) {
        if (frame < 0) {
            return frame;
        }
        sprite.setFrame(frame);
        sprite.paint(g);
        return frame + 1 < sprite.getRawFrameCount() ? frame + 1 : -1;
    }

    /** Removes the enemy, counts the kill and adds 10, 20 or 30 by its kind. */
    private void kill(Body enemy) {
        remove(enemy);
        noEney++;
        int points = (enemy.shape().getId() - 4) * 10;
        ScroreClass.score += points;
        MainGameCanvas.mainGameCanvas.genrateFInfo(enemy.positionFX().xAsInt(), enemy.positionFX().yAsInt(), "+" + points, 0xff0000);
    }

    /** Removes the bag: the life bag adds a life, the friend bag sends a friend, the parachute bag a parachute. */
    private void take(Body bag) {
        remove(bag);
        if (bag.shape().getId() == 8) {
            MainGameCanvas.mainGameCanvas.setLife(1);
        } else if (bag.shape().getId() == 9) {
            power = 1;
        } else {
            power = 2;
        }
    }

    private static void remove(Body body) {
        WorldInfo.world.removeBody(body);
        WorldInfo.resetworld();
    }

    private static boolean outside(Body body) {
        int x = body.positionFX().xAsInt();
        int y = body.positionFX().yAsInt();
        return x < 0 || x > MainGameCanvas.mainGameCanvas.screenWidth || y < 0 || y > MainGameCanvas.mainGameCanvas.screenHeight;
    }

    /**
     * The first pair of overlapping bodies, the first with a shape id from firstFrom to firstTo,
     * the second from secondFrom to secondTo; null when none overlap.
     */
    static Body[] collide(int firstFrom, int firstTo, int secondFrom, int secondTo) {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            int first = WorldInfo.body[i].shape().getId();
            if (first < firstFrom || first > firstTo) {
                continue;
            }
            for (int j = 0; j < WorldInfo.BodyCount; j++) {
                int second = WorldInfo.body[j].shape().getId();
                if (second >= secondFrom && second <= secondTo && overlap(WorldInfo.body[i], WorldInfo.body[j])) {
                    return new Body[]{WorldInfo.body[i], WorldInfo.body[j]};
                }
            }
        }
        return null;
    }

    /** Whether the bounding boxes of the two bodies overlap. */
    static boolean overlap(Body a, Body b) {
        int[] first = bounds(a);
        int[] second = bounds(b);
        return first[0] < second[2] && second[0] < first[2] && first[1] < second[3] && second[1] < first[3];
    }

    /** Left, top, right and bottom of the body: its vertices, or a circle's centre and radius. */
    private static int[] bounds(Body body) {
        FXVector[] vertices = body.getVertices();
        if (vertices.length == 1) {
            int radius = (int) Math.sqrt(body.shape().getBoundingRadiusSquare());
            int x = vertices[0].xAsInt();
            int y = vertices[0].yAsInt();
            return new int[]{x - radius, y - radius, x + radius, y + radius};
        }
        int[] bounds = {vertices[0].xAsInt(), vertices[0].yAsInt(), vertices[0].xAsInt(), vertices[0].yAsInt()};
        for (int i = 1; i < vertices.length; i++) {
            bounds[0] = Math.min(bounds[0], vertices[i].xAsInt());
            bounds[1] = Math.min(bounds[1], vertices[i].yAsInt());
            bounds[2] = Math.max(bounds[2], vertices[i].xAsInt());
            bounds[3] = Math.max(bounds[3], vertices[i].yAsInt());
        }
        return bounds;
    }
}
